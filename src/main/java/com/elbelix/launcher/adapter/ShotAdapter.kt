/*
 * Shows a fixed strip of screenshots bundled in the app's assets screen folder, each rounded on
 * all four corners with Coil. The file list lives in the companion so that ShotPageAdapter pages
 * through the same files in the same order. Both adapters report a tap with the shot index to
 * appController.shotTap.
 */
package com.elbelix.launcher.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import coil.api.load
import coil.transform.RoundedCornersTransformation

import com.elbelix.launcher.AppController
import com.elbelix.launcher.R

class ShotAdapter(private val appController: AppController) :
    RecyclerView.Adapter<ShotAdapter.Companion.Holder>() {
    private val radius: Float =
        appController.activity.resources.getDimension(R.dimen.shot_radius)

    companion object {
        class Holder(view: View) : RecyclerView.ViewHolder(view) {
            val image: ImageView = view.findViewById(R.id.shot)
        }

        // These names are relative to assets/screen, and their order defines the index passed to
        // shotTap and the matching pager position.
        val shots = listOf(
            "screen_1.webp", "screen_2.webp", "screen_3.webp"
        )
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        return Holder(
            appController.activity.layoutInflater.inflate(
                R.layout.layout_shot, parent, false
            )
        )
    }

    override fun getItemCount(): Int {
        return shots.size
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        holder.image.load("file:///android_asset/screen/${shots[position]}") {
            transformations(RoundedCornersTransformation(radius, radius, radius, radius))
        }
        holder.itemView.setOnClickListener {
            appController.shotTap(position)
        }
    }
}
