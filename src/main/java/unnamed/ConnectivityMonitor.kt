/*
 * Reports network connectivity as Rx streams. checkOnline gives a one-time snapshot, and
 * observeOnline queries the active network again on every connectivity-change broadcast.
 */
package unnamed

import android.content.Context
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.net.NetworkInfo
import com.mitavik.mobile.textgrabber.app.data.repository.network.NetworkRepository
import io.reactivex.Observable
import io.reactivex.Single

class ConnectivityMonitor(private val context: Context) : NetworkRepository {
    override fun checkOnline(): Single<Boolean> {
        return Single.just(queryNetworkInfo()?.isConnected ?: false)
    }

    override fun observeOnline(): Observable<Boolean> {
        return SystemUtils.broadcastReceiver(context, IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION))
                .map { queryNetworkInfo()?.isConnected ?: false }
    }

    /**
     * Null when no network is active, which both callers turn into false.
     */
    private fun queryNetworkInfo(): NetworkInfo? {
        return (context.getSystemService(
                Context.CONNECTIVITY_SERVICE) as ConnectivityManager).activeNetworkInfo
    }
}
