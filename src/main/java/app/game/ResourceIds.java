/*
 * Integer resource identifiers, grouped into nested classes by kind: strings, XML, drawables,
 * layouts, view ids and styles. Platform code uses these constants to refer to packaged resources.
 * Because every field is a static final int, the compiler inlines the values into callers, so a
 * change here only reaches classes that are recompiled.
 */
package app.game;

public final class ResourceIds {
  public static final class StringRes {
    public static final int app_name = 0x7f040000;
    public static final int facebook_app_id = 0x7f040001;
  }
  public static final class XmlRes {
    public static final int network_security_config = 0x7f060000;
    public static final int sdk_file_paths = 0x7f060001;
  }
  public static final class DrawableRes {
    public static final int bg_loading_view = 0x7f010000;
    public static final int ic_launcher = 0x7f010001;
    public static final int icon58 = 0x7f010002;
    public static final int sdk_init_loading = 0x7f010003;
  }
  public static final class LayoutRes {
    public static final int loading_view = 0x7f030000;
  }
  public static final class IdRes {
    public static final int iv_icon = 0x7f020000;
    public static final int ll_content = 0x7f020001;
    public static final int tv_text = 0x7f020002;
  }
  public static final class StyleRes {
    public static final int GdxTheme = 0x7f050000;
  }
}
