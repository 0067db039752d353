// Stand-in for the ad core's loader settings (not served): switches the host sets.
package com.polestar.core.adcore.ad.loader.config;

public class LoaderConfig {
    private static final LoaderConfig INSTANCE = new LoaderConfig();

    private boolean priceReplaceDisabled;
    private boolean primeRitEnabled;

    public static LoaderConfig getInstance() {
        return INSTANCE;
    }

    public boolean isPriceReplaceDisabled() {
        return priceReplaceDisabled;
    }

    public void setPriceReplaceDisabled(boolean priceReplaceDisabled) {
        this.priceReplaceDisabled = priceReplaceDisabled;
    }

    public boolean isPrimeRitEnabled() {
        return primeRitEnabled;
    }

    public void setPrimeRitEnabled(boolean primeRitEnabled) {
        this.primeRitEnabled = primeRitEnabled;
    }
}
