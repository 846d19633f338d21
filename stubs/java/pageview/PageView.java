// Stand-in for the reader engine's page view: a plain placeholder with only the members the SDK code calls.
package pageview;

public class PageView {
}
