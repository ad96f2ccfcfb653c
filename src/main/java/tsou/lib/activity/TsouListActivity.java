/*
 * Picks and shows the view for a list page from the intent extras ExtraType, ExtraTypeID and
 * ExtraChid. init turns missing extras into empty strings. onCreate then builds a MenuView for the
 * MENU type with ID_0, or otherwise tries view classes by reflection. Their names are built from
 * the type with its first letter passed through HelpClass.firstLetterToUpper, the type id, and an
 * optional "_" plus chid. When no class loads, it falls back to TsouListView.
 */
package tsou.lib.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Button;

import java.lang.reflect.Constructor;

import tsou.lib.base.TsouViewActivity;
import tsou.lib.config.TsouConfig;
import tsou.lib.config.TypeConstant;
import tsou.lib.util.HelpClass;
import tsou.lib.view.BaseView;
import tsou.lib.view.MenuView;
import tsou.lib.view.TsouListView;

public class TsouListActivity extends TsouViewActivity {
	private Button btn_left;
	private String mType;
	private String mTypeID;
	private String mChid;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 预设值
	    init();
		//某些参数跳转到专题列表特殊处理
		if(HelpClass.isEqual(TsouConfig.APP_CID,"1738") && HelpClass.isEqual(mChid, "65021","65084")){
        	// For app id "1738" with chid "65021" or "65084", the menu check is skipped, so
        	// reflection runs even for the MENU type.
        	String className = "tsou.view."+ "List" + HelpClass.firstLetterToUpper(mType)+mTypeID;
        	String className1 = "tsou.view."+ "List" + HelpClass.firstLetterToUpper(mType)+mTypeID+"_"+mChid;
        	injectView(className,className1);
        	if(mView==null){
        		mView = new TsouListView(mContext, getIntent());
        	}
        	setContentView(mView.getView());
		}else{
			//判断 单一菜单进入
			if(TypeConstant.MENU.equals(mType)&&TypeConstant.ID_0.equals(mTypeID)){
				mView = new MenuView(mContext);
				setContentView(mView.getView());
			}else{
				// 反射注入布局
				String className = "tsou.view."+ "List" + HelpClass.firstLetterToUpper(mType)+mTypeID;
				String className1 = "tsou.view."+ "List" + HelpClass.firstLetterToUpper(mType)+mTypeID+"_"+mChid;
				Log.i("dong", "className : "+className+"----------className1 :" + className1);
				injectView(className,className1);
				if(mView==null){
					mView = new TsouListView(mContext, getIntent());
				}
				setContentView(mView.getView());
			}
        }
	}
	
	/**
	 * 反射注入布局 (支持自定义子页面)
	 */
	@SuppressWarnings("unchecked")
	private void injectView(String ... className){
		// Tries the names in order and stops at the first class that loads and has a Context
		// constructor. A missing class is skipped silently; other failures are logged and the next
		// name is tried. Because mView is checked before each try, the name without the chid wins
		// when both classes exist.
		for(int i =0;i<className.length;i++){
			if(mView==null){
				try {
					Class<? extends BaseView> clazz = (Class<? extends BaseView>) Class.forName(
							className[i]);
					Constructor<?> constructor = clazz.getConstructor(Context.class);
					mView = (BaseView) constructor.newInstance(mContext);
				} catch (ClassNotFoundException e) {
				} catch (Exception e) {
					Log.e("dong", "className : " + className[i], e);
				}
			}else{
				return;
			}
		}
		
	}

	/**
	 * 预设值
	 */
	private void init() {
		// Missing extras become empty strings, so the string checks and class-name building in
		// onCreate never see null.
		Intent intent = getIntent();
		mType = intent.getStringExtra("ExtraType");
		mTypeID = intent.getStringExtra("ExtraTypeID");
		mChid = intent.getStringExtra("ExtraChid");
		if (mType == null){
			mType = "";
		}
		if (mTypeID == null){
			mTypeID = "";
		}
		if (mChid == null){
			mChid = "";
		}
	}

	@Override
	protected void onDestroy() {
		System.gc();
		super.onDestroy();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}
}
