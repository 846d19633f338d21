// Stand-in for the reader engine's session: a plain placeholder with only the members the SDK code calls.
package session;

public class ReaderSession {
    public static String getInstance() { return null; }
}
