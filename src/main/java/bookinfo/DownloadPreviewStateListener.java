package bookinfo;

public interface DownloadPreviewStateListener {
}
