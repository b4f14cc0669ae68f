/*
 * Supplies onboarding page fragments to a pager, creating a new fragment each time one is
 * requested.
 */
package unnamed

import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentPagerAdapter

class IntroPagerAdapter(fm: FragmentManager, private val pageCount: Int, private val forceFixedPage: Boolean) : FragmentPagerAdapter(fm) {

    companion object

    private fun createIntroFragment(position: Int): OnboardingPageBaseFragment {
        // Positions 0, 2 and 3 give pages one, two and the analytics consent page; 1 and every
        // other position give page three.
        return when (position) {
            0 -> OnboardingPageOneFragment()
            2 -> OnboardingPageTwoFragment()
            3 -> IntroFragment()
            else -> OnboardingPageThreeFragment()
        }
    }

    fun getPageState(position: Int): IntroData {
        // getItem builds a fresh fragment, and its toolbar state is read from that new instance.
        return (getItem(position) as OnboardingPageBaseFragment).toolbarState
    }

    override fun getCount(): Int = pageCount

    override fun getItem(position: Int): Fragment {
        // With forceFixedPage every position shows the analytics consent page, while pageCount still sets how many
        // pages exist.
        val properPosition = if (forceFixedPage) 3 else position
        return createIntroFragment(properPosition)
    }
}
