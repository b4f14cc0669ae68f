/*
 * Hosts the store screen as two child fragments, an info carousel and an action fragment, each
 * placed in its own container. newInstance puts the deeplink source into the arguments, and
 * onViewCreated reads it back and hands it to the new ActionStoreFragment. Activity results
 * reaching this fragment are passed on to the action child.
 */
package com.mitavik.mobile.textgrabber.app.ui.view.fragment.store

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import com.mitavik.mobile.textgrabber.app.legacy.deeplinking.DeepLinkSource
import com.mitavik.mobile.textgrabber.app.ui.view.fragment.BaseFragment
import com.mitavik.mobile.textgrabber.full.R

class StoreFragment : BaseFragment() {

    /**
     * Both children are lateinit and are assigned only in onViewCreated when the info container
     * lookup does not yield an InfoStoreFragment.
     */
    private lateinit var infoStoreFragment: InfoStoreFragment
    private lateinit var actionStoreFragment: ActionStoreFragment


    companion object {
        /**
         * The source is stored as a Serializable under deeplink_source and is read back with the
         * same key in onViewCreated.
         */
        fun newInstance(source: DeepLinkSource): StoreFragment {
            val fragment = StoreFragment()
            val args = bundleOf("deeplink_source" to source)
            fragment.arguments = args
            return fragment
        }

    }

    override fun onInitialize() {
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        var infoStoreFragment = childFragmentManager.c(R.id.fragmentStoreContainerInfoFL)
        if (infoStoreFragment !is InfoStoreFragment) {
            // requireArguments throws if no arguments were set, so the fragment must be created
            // through newInstance.
            val source = requireArguments().getSerializable("deeplink_source") as DeepLinkSource
            childFragmentManager.a().apply {
                this@StoreFragment.infoStoreFragment = InfoStoreFragment()
                // The action child gets its own bundle holding the same source.
                this@StoreFragment.actionStoreFragment = ActionStoreFragment().apply {
                    arguments = bundleOf("deeplink_source" to source)
                }
                c(R.id.fragmentStoreContainerInfoFL, this@StoreFragment.infoStoreFragment)
                c(R.id.fragmentStoreContainerActionFl, this@StoreFragment.actionStoreFragment)
            }.f()
        }
    }

    override fun getScreenName() = "store_screen_fragment"

    override val layoutId = R.layout.fragment_store

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // actionStoreFragment must have been assigned in onViewCreated, or this access throws
        // UninitializedPropertyAccessException.
        actionStoreFragment.onActivityResult(requestCode, resultCode, data)
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }

}
