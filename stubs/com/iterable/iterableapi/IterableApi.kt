// Stand-in for Iterable's com.iterable.iterableapi.IterableApi (the Iterable SDK is not served
// here): with no URL handler set, nothing opens the link, so it is logged and false is answered.
package com.iterable.iterableapi

import android.util.Log

object IterableApi {
  fun getInstance(): IterableApi = this

  fun handleAppLink(uri: String): Boolean {
    Log.i("IterableApi", "handleAppLink $uri")
    return false
  }
}
