package preview;

public interface PreviewStateListener {
}
