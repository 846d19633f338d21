package filepath;

/** File-name helpers for media paths and URLs. */
public class FilePathHelper {

    /** Extension after the last dot of the last path segment, without the dot; "" when there is none. */
    public static String getExtension(String path) {
        // With no slash lastIndexOf gives -1, so the whole path is the name.
        String name = path.substring(path.lastIndexOf('/') + 1);
        int dot = name.lastIndexOf('.');
        return dot < 0 ? "" : name.substring(dot + 1);
    }

    /** The path without the extension of its last segment. */
    public static String removeExtension(String path) {
        int slash = path.lastIndexOf('/');
        int dot = path.lastIndexOf('.');
        // The dot must follow the last slash, so "a.b/c" comes back unchanged.
        return dot > slash ? path.substring(0, dot) : path;
    }
}
