/*
 * Single no-argument callback whose onClickEqButton passes no data back.
 */
package equation;

public interface BookInfoReceiver {
    void onClickEqButton();
}
