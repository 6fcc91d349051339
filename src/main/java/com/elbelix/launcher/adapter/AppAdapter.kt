/*
 * Feeds a RecyclerView with a header row followed by either one row per App or a single
 * placeholder row when there are no apps. getItemViewType picks the row kind from the position and
 * whether the list is empty, onCreateViewHolder inflates the matching layout, and onBindViewHolder
 * fills it. The header is bound with the AppController, which wires its buttons to the controller
 * and nests a ShotAdapter strip. App rows show a title and thumbnail and open the app's package on
 * tap. Data enters only through setApps.
 */
package com.elbelix.launcher.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import coil.api.load
import coil.transform.RoundedCornersTransformation

import com.elbelix.launcher.AppController
import com.elbelix.launcher.R
import com.elbelix.launcher.WebController
import com.elbelix.launcher.isInstalled
import com.elbelix.launcher.model.App

/**
 * appController supplies the activity whose layout inflater builds every row, and it receives each
 * click from the header and app rows.
 */
class AppAdapter(private val appController: AppController) :
    RecyclerView.Adapter<AppAdapter.Companion.Holder>() {
    /**
     * getItemViewType returns these constants and onCreateViewHolder switches on them; any other
     * value falls through to the placeholder branch.
     */
    companion object {
        const val VIEW_HEADER = 1
        const val VIEW_APP = 2
        const val VIEW_NONE = 3

        /**
         * Also used as-is for the placeholder row, which onBindViewHolder leaves unbound.
         */
        open class Holder(itemView: View) : RecyclerView.ViewHolder(itemView)


        class AppHolder(itemView: View) :
            Holder(itemView) {
            private val text: TextView = itemView.findViewById(R.id.name)
            private val img: ImageView = itemView.findViewById(R.id.thumb)
            /**
             * Read once per holder, in pixels, and reused on every bind.
             */
            private val radius: Float =
                itemView.context.resources.getDimension(R.dimen.thumb_radius)

            fun setData(app: App) {
                text.text = app.title
                // Only the first two corner parameters get the radius (top-left and top-right in
                // Coil), so the bottom corners stay square.
                img.load(app.thumb) {
                    transformations(RoundedCornersTransformation(radius, radius))
                }
            }
        }

        class HeaderHolder(itemView: View) : Holder(itemView) {
            private val rvShot: RecyclerView = itemView.findViewById(R.id.rv_shots)
            private val downloads: TextView = itemView.findViewById(R.id.tv_downloads)

            /**
             * Runs on every header bind, so the listeners, the nested ShotAdapter and the download
             * text are all set again each time.
             */
            fun setData(appController: AppController) {
                itemView.findViewById<Button>(R.id.action).setOnClickListener {
                    appController.action()
                }
                itemView.findViewById<ImageButton>(R.id.action_overflow).setOnClickListener {
                    appController.actionOverflow(it)
                }
                rvShot.adapter = ShotAdapter(appController)
                // Appends a plus to the controller's value, e.g. 1000 is shown as "1000+".
                downloads.text = "${appController.downloads}+"

                // The label changes only when the package name is set and isInstalled finds it on
                // the device; otherwise the layout's own text stays.
                if (WebController.APP_PACKNAME.isNotEmpty() && itemView.context.isInstalled(
                        WebController.APP_PACKNAME
                    )
                ) {
                    itemView.findViewById<Button>(R.id.action).setText(R.string.action)
                }
            }
        }
    }

    /**
     * The adapter's own copy, so later edits to the caller's list do not appear until setApps is
     * called again.
     */
    private val apps = ArrayList<App>()
    private val layoutInflater: LayoutInflater = appController.activity.layoutInflater

    fun setApps(list: ArrayList<App>) {
        apps.clear()
        apps.addAll(list)
        // Redraws every row, including the header, because the item count and the row types can
        // both change.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        return when (viewType) {
            VIEW_HEADER -> {
                HeaderHolder(
                    layoutInflater.inflate(
                        R.layout.header_layout, parent, false
                    )
                )
            }
            VIEW_APP -> {
                AppHolder(
                    layoutInflater.inflate(
                        R.layout.layout_app, parent,
                        false
                    )
                )
            }
            else -> {
                Holder(
                    layoutInflater.inflate(R.layout.layout_none, parent, false)
                )
            }
        }
    }

    // Position 0 is always the header; an empty list shows a placeholder row after it.
    override fun getItemViewType(position: Int): Int {
        return if (position == 0) VIEW_HEADER
        else if (apps.isEmpty()) VIEW_NONE
        else VIEW_APP
    }

    override fun getItemCount(): Int {
        // One extra slot for the header at position 0; an empty list shows the placeholder row after it.
        return if (apps.isEmpty()) 2 else apps.size + 1
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        if (holder is HeaderHolder) {
            holder.setData(appController)
        } else if (holder is AppHolder) {
            // The header takes position 0, so rows are offset by one: position 1 maps to apps[0].
            holder.setData(apps[position - 1])
            holder.itemView.setOnClickListener {
                // Passes the package name of this row's app to the controller.
                appController.open(apps[position - 1].packageName)
            }
        }
    }
}
