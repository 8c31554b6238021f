package app.ui.widget;

/*
 * Marker interface without members.
 */

public interface WidgetMarker {

}
