package review;

public class PlayerEventHelper {
}
