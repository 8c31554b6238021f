package app.ui.dialog;

/**
 * A finished download: the name of the package file in external storage.
 */
class DownloadResult {

    private final String value;

    DownloadResult(String value) {
        this.value = value;
    }

    String getValue() {
        return value;
    }
}
