package equation;

public interface BookInfoReceiver {
}
