package unnamed;

/**
 * Makes the spans that mark emoji.
 */
public class SpanFactory {
}
