/*
 * Interface constant holding the default SwitchAdapter, fallbackEighteen.
 */
package net.soltezo;

import app.request.SwitchAdapter;

public interface Defaults {

    SwitchAdapter DEFAULT = SwitchAdapter.fallbackEighteen;

}
