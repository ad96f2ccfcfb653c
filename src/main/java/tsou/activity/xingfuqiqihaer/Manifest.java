package tsou.activity.xingfuqiqihaer;

/** Automatically generated file. DO NOT MODIFY */
public final class Manifest { 
  public final static class permission {
    /**
     * Permission name string declared by the app manifest; generated code, regenerated on each
     * build.
     */
    public static final String BAIDU_LOCATION_SERVICE="android.permission.BAIDU_LOCATION_SERVICE";
  }
}
