/*
 * Supplies full pages for a ViewPager over the same screenshot files as ShotAdapter, with no
 * corner rounding. Each page view is inflated, loaded, added to the container and returned as its
 * own key object, which is why isViewFromObject compares it directly and destroyItem removes it.
 */
package com.elbelix.launcher.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.viewpager.widget.PagerAdapter

import coil.api.load

import com.elbelix.launcher.AppController
import com.elbelix.launcher.R

class ShotPageAdapter(val appController: AppController) : PagerAdapter() {

    override fun isViewFromObject(view: View, obj: Any): Boolean {
        return obj == view
    }

    override fun getCount() = ShotAdapter.shots.size

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val view = appController.activity.layoutInflater.inflate(
            R.layout.layout_shot_page, container, false
        )
        view.findViewById<ImageView>(R.id.shot)
            .load("file:///android_asset/screen/${ShotAdapter.shots[position]}")
        // PagerAdapter expects instantiateItem itself to add the page to the container.
        container.addView(view)
        view.setOnClickListener { appController.shotTap(position) }
        return view
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        // Removes only objects that are views, which is what instantiateItem returns.
        if (obj is View) {
            container.removeView(obj)
        }
    }
}
