package unnamed

import android.content.Context
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.net.NetworkInfo
import io.reactivex.Observable
import io.reactivex.Single

class ConnectivityMonitor(private val context: Context) : ProStatusSource {
    override fun getProStatusOnce(): Single<Boolean> {
        return Single.just(queryNetworkInfo()?.isConnected ?: false)
    }

    override fun observeProStatus(): Observable<Boolean> {
        return SystemUtils.broadcastReceiver(context, IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION))
                .map { queryNetworkInfo()?.isConnected ?: false }
    }

    private fun queryNetworkInfo(): NetworkInfo? {
        return (context.getSystemService(
                Context.CONNECTIVITY_SERVICE) as ConnectivityManager).activeNetworkInfo
    }
}
