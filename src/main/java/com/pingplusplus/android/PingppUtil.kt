/*
 * Wraps the SDK's helpers: a process-wide singleton, asynchronous JSON HTTP POST, HMAC-SHA256 hex
 * signing, random integers and an installed-app check. httpPost wraps its arguments in an
 * HttpRequestParams and hands them to an AsyncTask. The task's background step calls httpRequest,
 * which opens the connection, writes the body and reads the reply into a PingppResponse.
 * onPostExecute then logs that response and passes it to the callback carried inside it. The one
 * shared state is the companion's appContext, which ins(context) sets before the device-id setup.
 */
package com.pingplusplus.android

import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.AsyncTask
import java.io.IOException
import java.io.InputStream
import java.io.UnsupportedEncodingException
import java.net.HttpURLConnection
import java.net.MalformedURLException
import java.net.URL
import java.nio.charset.Charset
import java.security.InvalidKeyException
import java.security.NoSuchAlgorithmException
import java.util.Random
import java.util.Scanner
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec
import javax.net.ssl.HttpsURLConnection
import org.json.JSONArray
import org.json.JSONObject

class PingppUtil internal constructor(context: Context?) {

    /**
     * Returns a fixed placeholder instead of real device ids.
     */
    val deviceIds2: String
        get() = "00_NULL"

    /**
     * Device-id setup runs here only when a context is supplied; with null it is left to
     * ins(context).
     */
    init {
        if (context != null) {
            initDeviceIds2(context)
        }
    }

    fun initDeviceIds2(context: Context?) {

    }

    @JvmOverloads
    fun httpPost(urlString: String?, data: Any?, headers: Map<String, String>?, callback: PingppHttpCallback? = null) {
        HttpRequestTask().execute(HttpRequestParams(urlString, data, "POST", headers, callback))
    }

    /**
     * As an inner class it needs an enclosing PingppUtil, such as the one from ins(). The callback
     * rides along so httpRequest can attach it to the PingppResponse.
     */
    inner class HttpRequestParams(val url: String?, val data: Any?, val method: String, val headers: Map<String, String>?, val callback: PingppHttpCallback?)

    private class HttpRequestTask : AsyncTask<HttpRequestParams, Void, PingppResponse>() {

        /**
         * Only the first parameter is used; an empty vararg would throw on params[0].
         */
        protected override fun doInBackground(vararg params: HttpRequestParams): PingppResponse? {
            return httpRequest(params[0])
        }

        /**
         * Runs on the main thread. A null response means httpRequest hit a malformed URL, a failed
         * connection open or an IOException, and no callback is made then.
         */
        override fun onPostExecute(response: PingppResponse?) {
            if (response != null) {
                PingppLog.log("status code: " + response!!.statusCode!!)
                PingppLog.log(response!!.body)
                if (response!!.callback != null) {
                    response!!.callback!!.onResponse(response!!)
                }
            } else {
                PingppLog.d("response is null")
            }
        }
    }

    companion object {

        /**
         * Holds the application context, not the caller's, so no activity is retained; it is set
         * only once.
         */
        private var appContext: Context? = null

        @JvmStatic
        fun ins(): PingppUtil {
            return PingppUtilHolder.holderInstance
        }

        /**
         * The holder is read before appContext is assigned, so the singleton's constructor sees
         * the value appContext had at that first read. The explicit initDeviceIds2 call here is
         * what passes the context in.
         */
        @JvmStatic
        fun ins(context: Context): PingppUtil {
            val instance = PingppUtilHolder.holderInstance
            if (appContext == null) {
                appContext = context.applicationContext
                instance.initDeviceIds2(appContext)
            }
            return instance
        }



        /**
         * Signs the UTF-8 bytes of inStr with HMAC-SHA256 and returns lowercase hex. It returns
         * null if the algorithm or encoding is unavailable.
         */
        @JvmStatic
        @Throws(InvalidKeyException::class)
        fun hmac(inStr: String): String? {
            var sDigest: String? = null
            try {
                val signKey = "YOUR_HMAC_SIGN_KEY"
                val key = SecretKeySpec(signKey.toByteArray(Charsets.UTF_8), "HmacSHA256")
                val mac = Mac.getInstance("HmacSHA256")
                mac.init(key)
                val bytes = mac.doFinal(inStr.toByteArray(Charsets.UTF_8))


                val str = StringBuilder()

                // Each byte is masked to 0..255 and padded to two digits, so 10 becomes "0a" and
                // -1 becomes "ff". A 32-byte digest gives 64 characters.
                for (b in bytes) {
                    if (b.toInt().and(0xff) < 0x10) {
                        str.append("0")
                    }
                    str.append(Integer.toHexString(b.toInt().and(0xff)))
                }

                sDigest = str.toString()

            } catch (e: NoSuchAlgorithmException) {
                PingppLog.logException(e)
            } catch (e: UnsupportedEncodingException) {
                PingppLog.logException(e)
            }

            return sDigest
        }


        /**
         * Returns min inclusive to max exclusive, so randomInt(1, 5) yields 1 to 4. max must
         * exceed min or nextInt throws.
         */
        fun randomInt(min: Int, max: Int): Int {
            return Random().nextInt(max - min) + min
        }

        /**
         * Synchronous, so call it off the main thread. It returns null on failure instead of
         * throwing.
         */
        fun httpRequest(httpRequestParams: HttpRequestParams): PingppResponse? {

            val urlString = httpRequestParams.url
            val data = httpRequestParams.data
            val method = httpRequestParams.method
            val headers = httpRequestParams.headers

            val url: URL?
            try {
                url = URL(urlString)
            } catch (e: MalformedURLException) {
                PingppLog.logException(e)
                return null
            }

            var conn: HttpURLConnection?
            try {
                if (url.protocol == "https") {
                    conn = url.openConnection() as HttpsURLConnection
                } else {
                    conn = url.openConnection() as HttpURLConnection
                }
            } catch (e: IOException) {
                PingppLog.logException(e)
                return null
            }

            if (conn == null) {
                return null
            }

            // Both the connect and the read wait are capped at 5 seconds each.
            conn!!.setConnectTimeout(5000)
            conn!!.setReadTimeout(5000)
            conn!!.setUseCaches(false)

            for (entry in headers.orEmpty().entries) {
                conn!!.setRequestProperty(entry.key, entry.value)
            }

            for ((key, value) in headers.orEmpty()) {
                conn!!.setRequestProperty(key, value)
            }

            var response: PingppResponse? = null
            try {
                conn!!.setRequestMethod(method)
                // The body is serialised by type. A String is sent as is, a Map as a JSON object
                // and a List as a JSON array, while null or any other type sends "{}".
                if (method == "POST") {
                    conn!!.setDoOutput(true)
                    conn!!.setRequestProperty("Content-Type", "application/json; charset=utf-8")
                    var dataStr: String
                    when (data) {
                        is String -> {
                            dataStr = data
                        }
                        is Map<*, *> -> dataStr = JSONObject(data).toString()
                        is List<*> -> dataStr = JSONArray(data).toString()
                        else -> dataStr = "{}"
                    }
                    val os = conn!!.getOutputStream()
                    try {
                        os.write(dataStr.toByteArray(Charset.forName("UTF-8")))
                    } finally {
                        os.close()
                    }
                }

                val statusCode = conn!!.getResponseCode()
                val `is`: InputStream?

                if (statusCode in 200..299) {
                    `is` = conn!!.getInputStream()
                } else {
                    // getErrorStream can return null, for example when the server sends no body;
                    // the body is then reported as empty.
                    `is` = conn!!.getErrorStream()
                }
                val body = getResponseBody(`is`)
                val headerFields = conn!!.getHeaderFields()

                response = PingppResponse(statusCode, body, headerFields, httpRequestParams.callback)
            } catch (e: IOException) {
                PingppLog.logException(e)
            } finally {
                // Disconnects after the body is fully read, and also when an IOException was
                // thrown.
                conn!!.disconnect()
            }

            return response
        }

        // Scanner uses a delimiter to separate chunks of input, in this case we want the whole
        // stream, so we set the delimiter to \A - the beginning of the input
        private fun getResponseBody(`is`: InputStream?): String {
            if (`is` == null) {
                return ""
            }
            val s = Scanner(`is`, "UTF-8").useDelimiter("\\A")
            // With the \A delimiter the whole stream is one token; an empty body has none.
            val it = if (s.hasNext()) s.next() else ""
            // The stream is closed here, so callers must not reuse it.
            `is`.close()
            return it
        }

        /**
         * Any missing package is logged and reported as false.
         */
        fun isAppInstalled(context: Context, packageName: String): Boolean {
            var pi: PackageInfo? = null
            try {
                pi = context.packageManager.getPackageInfo(packageName, 0)
            } catch (e: PackageManager.NameNotFoundException) {
                PingppLog.logException(e)
            }

            return pi != null
        }
    }

    /**
     * Class initialisation creates holderInstance once, on first access from either ins overload.
     */
    private object PingppUtilHolder {
        val holderInstance = PingppUtil(appContext)
    }
}
