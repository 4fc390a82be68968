/*
 * Coded exception for a failed image load, with the failure it wraps as its cause.
 */
package unnamed;

import expo.modules.kotlin.exception.CodedException;

public class ImageLoadException extends CodedException {
    public ImageLoadException(String message, CodedException cause) {
        super(message, cause);
    }
}
