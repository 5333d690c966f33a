/*
 * Holds one static Router.Provider for the whole process; the field is null until some code
 * assigns it.
 */
package app.thread;

import net.soltezo.Router;

public abstract class ServiceHolder {
    public static Router.Provider provider;
}
