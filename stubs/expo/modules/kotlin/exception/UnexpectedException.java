// Stand-in for expo-modules-core's UnexpectedException, which is served only as Kotlin source for a
// Gradle and React Native build: a CodedException wrapping any other exception.
package expo.modules.kotlin.exception;

public class UnexpectedException extends CodedException {
    public UnexpectedException(Throwable cause) {
        super(String.valueOf(cause), cause);
    }
}
