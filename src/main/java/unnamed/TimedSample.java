/*
 * Abstract base that gives subclasses one public, mutable timestampUs field.
 */
package unnamed;

public abstract class TimedSample {

  public long timestampUs;
}
