// Stand-in for expo-modules-core's CodedException, which is served only as Kotlin source for a Gradle
// and React Native build: just the constructor that this library calls.
package expo.modules.kotlin.exception;

public class CodedException extends Exception {
    public CodedException(String message, Throwable cause) {
        super(message, cause);
    }
}
