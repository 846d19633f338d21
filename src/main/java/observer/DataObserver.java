package observer;

public interface DataObserver {
}
