// Stand-in for Google Mobile Ads' AdRequest (the ads SDK and its network are not available here):
// a request that carries nothing.
package com.google.android.gms.ads

class AdRequest private constructor() {

    class Builder {
        fun build(): AdRequest = AdRequest()
    }
}
