/*
 * Immutable value for one connection target: an OkHttp Address, an optional Proxy and the resolved
 * socket address. Equality and hashing cover all three, so routes can be compared or used as keys.
 */
package net.soltezo;

import java.net.InetSocketAddress;
import java.net.Proxy;
import java.util.Objects;

import androidx.annotation.Nullable;

import okhttp3.Address;

public final class Route {

    /**
     * address
     */
    public final Address address;

    /**
     * proxy
     */
    public final Proxy proxy;

    /**
     * ip+port
     */
    public final InetSocketAddress socketAddress;

    public Route(Address address, Proxy proxy, InetSocketAddress inetSocketAddress) {
        // Address and socket address must be non-null because equals and hashCode dereference
        // them; only the proxy may be null.
        if (address == null)
            throw new NullPointerException("address == null");
        if (inetSocketAddress == null)
            throw new NullPointerException("inetSocketAddress == null");
        this.address = address;
        this.proxy = proxy;
        this.socketAddress = inetSocketAddress;
    }

    @Override
    public boolean equals(@Nullable Object other) {
        return (other instanceof Route)
                && ((Route) other).address.equals(this.address)
                && Objects.equals(((Route) other).proxy, this.proxy)
                && ((Route) other).socketAddress.equals(this.socketAddress);
    }

    @Override
    public int hashCode() {
        // Seeded with 17 and multiplied by 31 at each step; a null proxy adds 0, giving
        // 31*(31*(527+a))+s for address hash a and socket hash s.
        int result = 17;
        result = 31 * result + this.address.hashCode();
        result = 31 * result + Objects.hashCode(this.proxy);
        result = 31 * result + this.socketAddress.hashCode();
        return result;
    }

    @Override
    public String toString() {
        // Only the socket address is printed, so routes that differ in address or proxy can look
        // identical here.
        return "Route{" + this.socketAddress + "}";
    }

}
