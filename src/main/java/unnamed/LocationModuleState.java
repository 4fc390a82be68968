/*
 * Holds the location module's logger; the tests expect nothing to be logged when it is null.
 */
package unnamed;

public class LocationModuleState {
    public final ModuleLogger logger;

    public LocationModuleState(ModuleLogger logger) {
        this.logger = logger;
    }
}
