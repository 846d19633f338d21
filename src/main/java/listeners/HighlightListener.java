package listeners;

public interface HighlightListener {
}
