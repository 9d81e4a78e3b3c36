/*
 * Holds pager fragments and their tab titles in two parallel lists that addFragment appends to
 * together, so index i in each list describes the same page. It backs a pager through
 * FragmentStatePagerAdapter. saveState returns null, so no page state is written into the pager's
 * saved state.
 */
package adapters

import android.os.Parcelable
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

class TabPagerAdapter(fm: FragmentManager) : FragmentStatePagerAdapter(fm) {
    private val fragments: MutableList<Fragment> = mutableListOf()
    private val titles: MutableList<String> = mutableListOf()

    fun addFragment(fragment: Fragment, title: String) {
        // A fragment that is already added is skipped entirely, and no title is added either,
        // which keeps both lists the same length.
        if (!fragment.isAdded) {
            fragments.add(fragment)
            titles.add(title)
            notifyDataSetChanged()
        }
    }

    fun getFragment(position: Int): Fragment? {
        // Returns null for an out-of-range index instead of throwing, unlike getItem.
        return if (position >= 0 && position < fragments.size) fragments[position] else null
    }

    override fun getCount(): Int = fragments.size

    override fun getItem(position: Int): Fragment = fragments[position]

    override fun getPageTitle(position: Int): CharSequence? = titles[position]

    override fun saveState(): Parcelable? = null

}
