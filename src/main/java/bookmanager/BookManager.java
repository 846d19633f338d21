/*
 * Empty public class with no fields, constructors or methods beyond the default.
 */
package bookmanager;

public class BookManager {
}
