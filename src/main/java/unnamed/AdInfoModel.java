/*
 * An empty model class with no fields or methods of its own.
 */
package unnamed;

public class AdInfoModel {
}
