package tracking;

public class PageTrackingVO2 {
}
