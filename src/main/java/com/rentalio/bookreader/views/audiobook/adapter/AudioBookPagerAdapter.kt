/*
 * Supplies the two tabs of an audiobook pager. Page 0 is a new AudioChaptersFragment and any other
 * index is a new AudioBookMarkFragment. The tabs are titled from the chapters and bookmark string
 * resources, in that same order.
 */
package com.rentalio.bookreader.views.audiobook.adapter

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.rentalio.bookreader.views.audiobook.views.AudioBookMarkFragment
import com.rentalio.bookreader.views.audiobook.views.AudioChaptersFragment
import com.rentalio.epubreader.R

class AudioBookPagerAdapter(
    val context: Context,
    val fragmentManager: FragmentManager
) :
    FragmentPagerAdapter(
        fragmentManager
    ) {
    var titlesArray: Array<String>

    init {
        titlesArray = arrayOf<String>(
            this.context.getString(R.string.toc_chapters),
            this.context.getString(R.string.toc_bookmark)
        )
    }

    override fun getPageTitle(i: Int): CharSequence? {
        return titlesArray[i]
    }

    override fun getCount(): Int {
        // Fixed at two to match titlesArray, whose entries getPageTitle reads by index.
        return 2
    }

    override fun getItem(i: Int): Fragment {
        return if (i == 0) AudioChaptersFragment().newInstance()!! else AudioBookMarkFragment().newInstance()!!
    }
}
