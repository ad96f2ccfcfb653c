/*
 * Shows the logged-in user's personal center page. initView looks up each menu row, makes this
 * activity its click listener, and shows or hides rows from TsouConfig flags and then from
 * per-app-id overrides. onCreate starts the UserInfo task, which fetches the user's JSON in the
 * background into the shared result field and then fills nick and score on the main thread. When
 * TsouConfig.PERSIONCENTER_HEAD_ISURL is set, the header is a WebView loaded with the session
 * cookies from AppShareData. onClick routes each row to its screen; logout and the return from the
 * password screen both clear the stored login and go back through LoadOrRegister.
 */
package tsou.lib.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

import org.apache.http.cookie.Cookie;

import tsou.lib.R;
import tsou.lib.base.AppShareData;
import tsou.lib.base.TsouProtocolActivity;
import tsou.lib.bean.AsyncResult;
import tsou.lib.bean.UserInfoBean;
import tsou.lib.config.NetworkConstant;
import tsou.lib.config.StaticConstant;
import tsou.lib.config.TsouConfig;
import tsou.lib.config.TypeConstant;
import tsou.lib.protocol.Protocol;
import tsou.lib.util.HelpClass;
import tsou.lib.util.Skip;
import tsou.lib.util.TabManager;
import tsou.widget.XImageView;

/**
 * 个人中心主页面
 */
public class PersonalCenterActivity extends TsouProtocolActivity implements View.OnClickListener {
    /**
     * Row views found in initView; those given this activity as listener are told apart by view id
     * in onClick.
     */
    private RelativeLayout mMaterialLayout, mShoppingLayout, mOrderLayout, mCommentLayout, mCollectLayout, mChangePasswordLayout, mLogoutLayout, mBookLayout,my_message_address;
    /**
     * Lottery, points and voucher rows open WebViewShow pages and become visible only when the
     * matching TsouConfig flag is on, after which several app ids hide them again.
     */
    private RelativeLayout mLottery,mIntegral,mCoupon;
    private WebView mWebView;
    /**
     * Reused by several onClick branches, while other branches declare a local Intent of the same
     * name that shadows it.
     */
    private Intent intent;
    /**
     * Written by UserInfo.doInBackground on the worker thread and read in onPostExecute on the
     * main thread; t stays null when the fetch fails or returns an empty body or "[]".
     */
    private AsyncResult<UserInfoBean> result = new AsyncResult<UserInfoBean>();
    /**
     * head, nick and score are only looked up for certain app ids, so they stay null otherwise;
     * the code that writes nick and score checks for null first.
     */
    private XImageView head;
    private TextView nick;
    private TextView score;
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.personal_center);
        initView();
        // The task's result only reaches nick and score, which initView has already looked up or
        // left null before this line runs.
        new UserInfo(AppShareData.userId).execute();
        if (TsouConfig.PERSIONCENTER_HEAD_ISURL) { // 头部以网页方式显示
            mWebView = (WebView) findViewById(R.id.weibo_wv);
            mWebView.setVisibility(VISIBLE);
            // Tapping this header WebView opens the profile editor through the weibo_wv branch of
            // onClick.
            String mUrl = "http://modules.appserver.example/Score/Home.do?Action=view";
            // Cookies are installed inside UrlPushCookie before loadUrl, so the first page request
            // already carries the session.
            UrlPushCookie(mUrl);
        }
    }

    @Override
    protected void onResume() {
        // Checked before super.onResume: once logout has set userId to "", returning to this page
        // closes it instead of showing the old user's data.
        if(AppShareData.userId==null||AppShareData.userId.equals("")){
            finish();
        }
        super.onResume();
    }

    /**
     * 使用url 方式加载
     *
     * @param mUrl
     */
    public void UrlPushCookie(String mUrl) {
        List<Cookie> cookies = AppShareData.cookies;

        // Joins every session cookie into one string; for example cookies a=1 and b=2 give
        // "a=1;b=2;", which is then set for mUrl in one call.
        String cookieStr = "";
        for (Cookie cookie : cookies) {
            cookieStr += cookie.getName() + "=" + cookie.getValue() + ";";
        }
        CookieManager cookieManager = CookieManager.getInstance();
        // Removes every cookie the WebView already holds, so only the current session's cookies
        // are sent with the page.
        cookieManager.removeAllCookie();
        cookieManager.setAcceptCookie(true);
        cookieManager.setCookie(mUrl, cookieStr);  //cookies 是在HttpClient中获得的cookie
        // Flushes the cookie store before the load so the WebView sees the cookies just set.
        CookieSyncManager.getInstance().sync();
        // Clicks on the header go to onClick like the profile row, opening EditUserInfoActivity.
        mWebView.setOnClickListener(this);
        mWebView.loadUrl(mUrl);
    }

    /**
     * Visibility is decided in a fixed order: caller extras and config flags first, then
     * per-app-id blocks that run last and so override them. For example, with HAS_LOTTERY true and
     * app id "2677", the lottery row is first made visible and then set GONE.
     */
    @SuppressLint("NewApi")
    private void initView() {
        mMainTitleView.setText(R.string.personal_center);
        // The back button shows only when the caller passed ExtraHasBack true; the app ids listed
        // next force it visible either way.
        if (getIntent().getBooleanExtra("ExtraHasBack", false)) {
            mMainLeftView.setVisibility(View.VISIBLE);
        } else {
            mMainLeftView.setVisibility(GONE);
        }
        if (TsouConfig.APP_CID.equals("1262") || TsouConfig.APP_CID.equals("2963")
                || TsouConfig.APP_CID.equals("2962") || TsouConfig.APP_CID.equals("1285")
                || TsouConfig.APP_CID.equals("2799") || TsouConfig.APP_CID.equals("2908")) {
            mMainLeftView.setVisibility(View.VISIBLE);
        }
        mBookLayout = (RelativeLayout) findViewById(R.id.my_book);
        // The book row gets this activity as its click listener only when HAS_BOOK is on.
        if (TsouConfig.HAS_BOOK) {
            mBookLayout.setVisibility(View.VISIBLE);
            mBookLayout.setOnClickListener(this);
        } else {
            mBookLayout.setVisibility(GONE);
        }
        // 个人资料&上传头像
        mMaterialLayout = (RelativeLayout) findViewById(R.id.my_material);
        // 我的购物车
        mShoppingLayout = (RelativeLayout) findViewById(R.id.my_shopping);
        // 我的订单
        mOrderLayout = (RelativeLayout) findViewById(R.id.my_order);
        // 我的评论
        mCommentLayout = (RelativeLayout) findViewById(R.id.my_message_comment);
        // 我的收藏
        mCollectLayout = (RelativeLayout) findViewById(R.id.my_collect);
        // 修改密码
        mChangePasswordLayout = (RelativeLayout) findViewById(R.id.change_password);
        // 退出登陆
        mLogoutLayout = (RelativeLayout) findViewById(R.id.my_logout);
        // 我的地址
        my_message_address=(RelativeLayout) findViewById(R.id.my_message_address);
        //抽奖
        mLottery=(RelativeLayout) findViewById(R.id.my_lottery);
        //积分
        mIntegral=(RelativeLayout) findViewById(R.id.my_integral);
       //代金券
        mCoupon=(RelativeLayout) findViewById(R.id.my_coupon);

        // These rows get the listener whatever the config; the shopping and order rows get it only
        // in the SHOPPING branch below.
        mMaterialLayout.setOnClickListener(this);
        mCommentLayout.setOnClickListener(this);
        mCollectLayout.setOnClickListener(this);
        mChangePasswordLayout.setOnClickListener(this);
        mLogoutLayout.setOnClickListener(this);
        mLottery.setOnClickListener(this);
        mIntegral.setOnClickListener(this);
        mCoupon.setOnClickListener(this);
        // 我的地址
        my_message_address.setOnClickListener(this);
        // 我的订单&购物车
        if (TsouConfig.APP_CATEGORY == TsouConfig.Category.SHOPPING) {
            mShoppingLayout.setVisibility(View.VISIBLE);
            mShoppingLayout.setOnClickListener(this);
            mOrderLayout.setVisibility(View.VISIBLE);
            mOrderLayout.setOnClickListener(this);
            if (HelpClass.isEqual(TsouConfig.APP_CID, "2289",
                    "2361")) {
                mShoppingLayout.setVisibility(View.GONE);
            }
        } else {
            mShoppingLayout.setVisibility(View.GONE);
            mOrderLayout.setVisibility(View.GONE);
        }

        // The share row needs no field, so its listener is attached straight on the looked-up
        // view.
        findViewById(R.id.my_share).setOnClickListener(this);
        
        //个人中心定制
        if(HelpClass.isEqual(TsouConfig.APP_CID, "2289")){
        	//显示已保存的个人中心数据
        	head=(XImageView) findViewById(R.id.image_head);
        	// Shows the data cached in AppShareData at once; UserInfo replaces nick and score
        	// later if its fetch succeeds. An empty or null real name shows the placeholder "用户名",
        	// and an empty or null score shows 0.
        	nick=(TextView) findViewById(R.id.nickName);
        	score=(TextView) findViewById(R.id.tvScore);
        	// The avatar shows AppShareData.userlogo as stored; nothing here loads it.
        	head.setImageBitmap(AppShareData.userlogo);
        	if(AppShareData.userinfobean!=null){
        	   	if("".equals(AppShareData.userinfobean.getRealname())||AppShareData.userinfobean.getRealname()==null){
        	   		nick.setText("用户名");
        	   	}else{
        	   		nick.setText(AppShareData.userinfobean.getRealname());
        	   	}
        	   	// findViewById returns null when the layout has no tvScore view, hence this check
        	   	// before writing the score.
        	   	if(score!=null){
        	   		if("".equals(AppShareData.userinfobean.getScore())||AppShareData.userinfobean.getScore()==null){
        	   			score.setText("积分：0");
        	   		}else{
        	   			score.setText("积分："+AppShareData.userinfobean.getScore());
        	   		}
        	   	}
        	}
        }
        // For this app id the avatar becomes clickable and opens the profile editor through the
        // image_head branch of onClick.
        if(HelpClass.isEqual(TsouConfig.APP_CID, "2361")){
        	head=(XImageView) findViewById(R.id.image_head);
        	head.setOnClickListener(this);
        }
        
        //是否有抽奖、积分、代金券
        if(TsouConfig.HAS_LOTTERY)
            mLottery.setVisibility(View.VISIBLE);
        if(TsouConfig.HAS_INTEGRAL)
            mIntegral.setVisibility(View.VISIBLE);
        if(TsouConfig.HAS_COUPON)
            mCoupon.setVisibility(View.VISIBLE);

        // Each app-id block below only hides or shows rows after the flag checks above, so its
        // result is final for that id.
        if (TsouConfig.APP_CID.equals("2677")) {
            mLottery.setVisibility(View.GONE);
            mIntegral.setVisibility(View.GONE);
            mCoupon.setVisibility(View.GONE);
        }
        if (TsouConfig.APP_CID.equals("2656")) {
            mLottery.setVisibility(View.GONE);
            mIntegral.setVisibility(View.GONE);
            mCoupon.setVisibility(View.GONE);
        }
        if (TsouConfig.APP_CID.equals("2696")) {
            mLottery.setVisibility(View.GONE);
            mIntegral.setVisibility(View.GONE);
            mCoupon.setVisibility(View.GONE);
        }
        if (TsouConfig.APP_CID.equals("2749")) {
            mLottery.setVisibility(View.GONE);
            mIntegral.setVisibility(View.GONE);
            mCoupon.setVisibility(View.GONE);
            mOrderLayout.setVisibility(View.GONE);
            mShoppingLayout.setVisibility(View.GONE);
        }
        if (TsouConfig.APP_CID.equals("2743")) {
            mLottery.setVisibility(View.GONE);
            mIntegral.setVisibility(View.GONE);
            mCoupon.setVisibility(View.GONE);
            mOrderLayout.setVisibility(View.GONE);
            mShoppingLayout.setVisibility(View.GONE);
            mBookLayout.setVisibility(View.GONE);
        }
        if (TsouConfig.APP_CID.equals("2799")) {
            mLottery.setVisibility(View.GONE);
            mIntegral.setVisibility(View.GONE);
            mCoupon.setVisibility(View.GONE);
            // Makes the book row visible whatever HAS_BOOK decided earlier.
            mBookLayout.setVisibility(View.VISIBLE);
        }
        if (TsouConfig.APP_CID.equals("2804")) {
            mLottery.setVisibility(View.GONE);
            mIntegral.setVisibility(View.GONE);
            mCoupon.setVisibility(View.GONE);
            mBookLayout.setVisibility(View.GONE);
            mOrderLayout.setVisibility(View.GONE);
            mShoppingLayout.setVisibility(View.GONE);
        }
        if (TsouConfig.APP_CID.equals("2822")) {
            mIntegral.setVisibility(View.GONE);
            mCoupon.setVisibility(View.GONE);
        }
        if (TsouConfig.APP_CID.equals("2911")) {
            mIntegral.setVisibility(View.GONE);
            mCoupon.setVisibility(View.GONE);
        }
        if (TsouConfig.APP_CID.equals("2908")) {
            mLottery.setVisibility(View.GONE);
            mOrderLayout.setVisibility(View.GONE);
            mShoppingLayout.setVisibility(View.GONE);
        }
        if (TsouConfig.APP_CID.equals("2919")) {
            mLottery.setVisibility(View.GONE);
            mIntegral.setVisibility(View.GONE);
            mCoupon.setVisibility(View.GONE);
            mOrderLayout.setVisibility(View.GONE);
            mShoppingLayout.setVisibility(View.GONE);
            mBookLayout.setVisibility(View.GONE);
        }
        if (TsouConfig.APP_CID.equals("2918")) {
            mLottery.setVisibility(View.GONE);
            mIntegral.setVisibility(View.GONE);
            mCoupon.setVisibility(View.GONE);
            mBookLayout.setVisibility(View.GONE);
            mOrderLayout.setVisibility(View.GONE);
            mShoppingLayout.setVisibility(View.GONE);
        }
        if (TsouConfig.APP_CID.equals("2924")) {
            mLottery.setVisibility(View.GONE);
            mIntegral.setVisibility(View.GONE);
            mCoupon.setVisibility(View.GONE);
            mBookLayout.setVisibility(View.GONE);
            mOrderLayout.setVisibility(View.GONE);
            mShoppingLayout.setVisibility(View.GONE);
        }
        if (TsouConfig.APP_CID.equals("2963")) {
            mIntegral.setVisibility(View.GONE);
            mCoupon.setVisibility(View.GONE);
            mBookLayout.setVisibility(View.GONE);
        }
        if (TsouConfig.APP_CID.equals("2947")) {
            mOrderLayout.setVisibility(View.GONE);
            mShoppingLayout.setVisibility(View.GONE);
        }
        if (TsouConfig.APP_CID.equals("2962")) {
            mOrderLayout.setVisibility(View.GONE);
            mShoppingLayout.setVisibility(View.GONE);
            mIntegral.setVisibility(View.GONE);
            mCoupon.setVisibility(View.GONE);
            mBookLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Dispatches on the clicked view's id. The profile row, the header WebView and the avatar all
     * open EditUserInfoActivity, and only the share branch uses the Skip built here.
     */
    @Override
    public void onClick(View v) {
        Skip skip = new Skip(this);
        if (v.getId() == R.id.my_material || v.getId() == R.id.weibo_wv || v.getId()==R.id.image_head) {
           
            intent = new Intent(this, EditUserInfoActivity.class);
            intent.putExtra("ExtraTitle", getString(R.string.my_material));
            startActivity(intent);
        } else if (v.getId() == R.id.my_shopping) {
            Intent intent = new Intent(mContext, MainShopcartActivity.class);
            intent.putExtra("ExtraHasBack", true);
            startActivity(intent);
        } else if (v.getId() == R.id.my_order) {
            Intent intent = new Intent(mContext, MainOrderActivity.class);
            intent.putExtra("ExtraHasBack", true);
            startActivity(intent);
        } else if (v.getId() == R.id.my_message_comment) {
            intent = new Intent(this, MainCommentActivity.class);
            intent.putExtra("ExtraTitle", "我的评论");
            intent.putExtra("Extra", "person");
            startActivity(intent);
        } else if (v.getId() == R.id.change_password) {
            intent = new Intent(this, EditPasswordActivity.class);
            // Request code 0; onActivityResult clears the login whatever the result, so coming
            // back from this screen always signs the user out.
            startActivityForResult(intent, 0);
        } else if (v.getId() == R.id.my_logout) {
            // Logout clears the user id and cookies, so onResume closes this page if it comes
            // back. The shared views in StaticConstant that show the current user are reset to
            // their defaults.
            AppShareData.userId = "";
            AppShareData.cookies = null;
            // Each shared view may be null when no other screen has set it, so each one is checked
            // before it is written.
            if(StaticConstant.currentImageLogo!=null){
            	
            	StaticConstant.currentImageLogo.setImageResource(R.drawable.default_icon2);
            	
            }
            if(StaticConstant.currentUser!=null){
            	if(HelpClass.isEqual(TsouConfig.APP_CID,"1814")){
            		StaticConstant.currentUser.setText("Name");
            	}else if(HelpClass.isEqual(TsouConfig.APP_CID,"1850")){
            		StaticConstant.currentUser.setText("点击登入");
            	}else{
            		StaticConstant.currentUser.setText(getResources().getString(R.string.left_nice_default));
            	}
            }
            if(StaticConstant.currentUserJiFen!=null){
            	StaticConstant.currentUserJiFen.setText("积分：0");
            }

            // Where the user lands depends on config. App id "1329" just closes the page; app id
            // "205" logs out of the StaticConstant.mTencent session. A bottom-tab home opened
            // without a back button swaps the current tab to LoadOrRegister; every other case
            // opens LoadOrRegister and closes this page.
            if (TsouConfig.APP_CID.equals("1329")) {
                finish();
            } else if (TsouConfig.APP_CID.equals("205")) {
                StaticConstant.mTencent.logout(this);
            } else if (TsouConfig.HOME_HAS_BOTTOM_TAB && !getIntent().getBooleanExtra("ExtraHasBack", false)) {// 如果是底部Tab可以直接切换
                TabManager tm = TabManager.instance();
                Intent intent = new Intent(this, LoadOrRegister.class).putExtra("Extra",
                        LoadOrRegister.TASK_CHANGE_MAIN_TAB_BY_CLASS).putExtra("DATA", PersonalCenterActivity.class);
                // Replaces the current tab's spec instead of starting a new activity, so the tab
                // bar stays and that tab now runs LoadOrRegister with this class passed in DATA.
                tm.setTabSpac(tm.getCurPosition(), tm.new TabSpac("item", intent));
                tm.startTabActivity(tm.getCurPosition());
            } else {
                Intent intent = new Intent(this, LoadOrRegister.class).putExtra("ExtraHasBack", true).putExtra(
                        "Extra", LoadOrRegister.TASK_TO_PERSONAL_CENTER);
                startActivity(intent);
                finish();
            }
        } else if (v.getId() == R.id.my_collect) {
            intent = new Intent(this, MainCollectionActivity.class);
            intent.putExtra("ExtraTitle", getString(R.string.my_collect));
            startActivity(intent);
        } else if (v.getId() == R.id.my_share) {
            skip.skipToListActivity(TypeConstant.SHARE, TypeConstant.ID_0, "", getString(R.string.my_share));
        } else if (v.getId() == R.id.my_book) {
            intent = new Intent(this, MainBookActivity.class);
            intent.putExtra("ExtraTitle", getString(R.string.my_book));
            startActivity(intent);
        }
        /** 我的地址 */
        else if (v.getId() == R.id.my_message_address) {
            // The address list reuses Skip's generic list intent for the ADDRESS type, with
            // ExtraHasRight false and IS_MY_ADDRESS true added.
            Intent intent = new Skip(mContext).getListIntent(TypeConstant.ADDRESS, TypeConstant.ID_0, "", mContext.getString(R.string.address)).putExtra(
                    "ExtraHasRight", false).putExtra("IS_MY_ADDRESS", true);
            startActivity(intent);
        }else if(v.getId() == R.id.my_lottery){
        	// Lottery, points and vouchers are web pages shown in WebViewShow with a title string
        	// and a fixed URL.
        	intent=new Intent(this,WebViewShow.class);
        	intent.putExtra("ExtraTitle", getString(R.string.my_lottery));
        	intent.putExtra("ExtraWebUrl", "http://modules.appserver.example/Score/ScoresAwardRule.do?Action=view");
            startActivity(intent);
        }else if(v.getId() == R.id.my_integral){
        	intent=new Intent(this,WebViewShow.class);
        	intent.putExtra("ExtraTitle", getString(R.string.my_integral));
        	intent.putExtra("ExtraWebUrl", "http://modules.appserver.example/Score/Home.do?Action=login");
            startActivity(intent);
        }else if(v.getId() == R.id.my_coupon){
        	intent=new Intent(this,WebViewShow.class);
        	intent.putExtra("ExtraTitle", getString(R.string.my_coupon));
        	intent.putExtra("ExtraWebUrl", "http://modules.appserver.example/Score/ScoresUserVoucherHistory.do?Action=list");
            startActivity(intent);
        }
    }

    /**
     * Runs for any returning request and ignores requestCode and resultCode; the only request
     * started here is the password change. It clears the stored id and password and follows the
     * same branches as logout. Unlike logout it keeps the cookies and the shared header views, and
     * its last branch asks LoadOrRegister for TASK_SPECIAL_PERSONAL with changePassword set.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        AppShareData.userId = "";
        AppShareData.passWord = "";

        if (TsouConfig.APP_CID.equals("1329")) {
            finish();
        } else if (TsouConfig.APP_CID.equals("205")) {
            StaticConstant.mTencent.logout(this);
        } else if (TsouConfig.HOME_HAS_BOTTOM_TAB && !getIntent().getBooleanExtra("ExtraHasBack", false)) {// 如果是底部Tab可以直接切换
            TabManager tm = TabManager.instance();
            Intent intent = new Intent(this, LoadOrRegister.class).putExtra("Extra",
                    LoadOrRegister.TASK_CHANGE_MAIN_TAB_BY_CLASS).putExtra("DATA", PersonalCenterActivity.class);
            tm.setTabSpac(tm.getCurPosition(), tm.new TabSpac("item", intent));
            tm.startTabActivity(tm.getCurPosition());
        } else {
            Intent intent = new Intent(mContext, LoadOrRegister.class).putExtra("Extra",
                    LoadOrRegister.TASK_SPECIAL_PERSONAL).putExtra("ExtraHasBack", true);
            intent.putExtra("changePassword", true);
            startActivity(intent);
            finish();
        }
    }
    //获取用户头像
    @SuppressLint("NewApi")
    private Bitmap getUserLogo(String uid){
    		// The server replies with the logo as Base64 text, which is decoded into a Bitmap. An
    		// empty or null reply gives the bundled pic_person image, and any exception while
    		// decoding leaves the result null.
    		Bitmap bitmap=null;
    		String url_head=NetworkConstant.sPortServe()+"User_Logo?id=";
    		// The request URL is the server port from NetworkConstant, then "User_Logo?id=", then
    		// the user id.
    		String loadImg=Protocol.getInstance(PersonalCenterActivity.this).getHttpGep(url_head+uid);
    		try
    		{
    			if(loadImg!=null&&!loadImg.equals("")){
                    byte[] bitmapArray;  
                    bitmapArray =  Base64.decode(loadImg,Base64.DEFAULT);  
                    bitmap =  BitmapFactory.decodeByteArray(bitmapArray, 0, bitmapArray.length);
    			}else{
    				bitmap=BitmapFactory.decodeResource(getResources(), R.drawable.pic_person);
    			}
    		}catch(Exception e)
    		{
    			
    		}
    		return bitmap;
    	}
    /**
     * 获取用户信息
     */
    public class UserInfo extends AsyncTask<Void, Void, Void> {
        /**
         * Captured when the task is created, so a later change to AppShareData.userId does not
         * affect the request.
         */
        private String uid;

        public UserInfo(String uid) {
            this.uid = uid;
        }

        /**
         * Fetches the user's JSON on the worker thread and parses it as one UserInfoBean into the
         * shared result. An empty body or "[]" leaves result.t as it was, and any exception is
         * printed and swallowed.
         */
        @Override
        @SuppressLint("NewApi")
        protected Void doInBackground(Void... params) {
            String userData = "";
            try {
                userData = Protocol.getInstance(PersonalCenterActivity.this).getJsonData(mServersPort.User_Json(uid));
                if (!userData.isEmpty() && !userData.equals("[]")) {
                    Type listType = new TypeToken<UserInfoBean>() {
                    }.getType();
                    Gson gson = new Gson();
                    result.t = gson.fromJson(userData, listType);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            // Runs on the main thread; a null t keeps whatever initView showed. For example, a
            // real name of "" shows "用户名", and a score of "15" shows "积分：15".
            if (result.t == null) {
                return;
            }
            if (nick != null) {
            	if("".equals(result.t.getRealname())||result.t.getRealname()==null){
            		nick.setText("用户名");
            	}else{
            		nick.setText(result.t.getRealname());
            	}
            }
            if (score != null) {
            	if("".equals(result.t.getScore())||result.t.getScore()==null){
            		score.setText("积分：0");
            	}else{
            		score.setText("积分："+result.t.getScore());
            	}
            }
        }
    }
}
