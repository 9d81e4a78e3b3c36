package uc;

/**
 * The cleanup the media loaders apply to a MediaStore DISPLAY_NAME before it is shown: surrounding
 * blanks are dropped, the name and its extension stay.
 */
public final class DisplayNames {
    private DisplayNames() {
    }

    public static String trim(String displayName) {
        return displayName == null ? null : displayName.trim();
    }
}
