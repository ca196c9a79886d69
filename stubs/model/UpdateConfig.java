// Stand-in for UpdateAppUtils' model.UpdateConfig (not served): update options.
package model;

/**
 * Holds only force; the library's UpdateConfig carries more update options.
 */
public class UpdateConfig {
    private boolean force;

    public void setForce(boolean force) {
        this.force = force;
    }

    public boolean isForce() {
        return force;
    }
}
