/*
 * Lists expense categories from an activity-scoped view model in a RecyclerView and hosts a banner
 * ad. The adapter receives two callbacks keyed by category id: editing navigates to the edit
 * screen, and deleting starts deleteCategoryCoroutine. The binding lives from onCreateView to
 * onDestroyView, and the ad view is resumed, paused and destroyed along with it.
 */
package org.pelberel.apps.expense.tracker

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import kotlinx.coroutines.launch
import app.databinding.CategoryListBinding
import app.accounts.CategoryListAdapter
import app.accounts.CategoryListObserver
import app.accounts.CategoryListToEditCategoryAction
import app.accounts.CategoryViewModel
import app.accounts.CategoryViewModelFactory
import com.google.android.gms.ads.AdRequest

/**
 * [Fragment] to show a list of available [ExpenseCategory]s
 */
class CategoryListFragment : Fragment() {

    /**
     * Non-null only while the view exists; the !! uses rely on that.
     */
    private var binding: CategoryListBinding? = null

    @Suppress("SpellCheckingInspection")
    private val viewModel: CategoryViewModel by activityViewModels {
        val application = requireActivity().application as ExpenseTrackerApplication
        val dao = (requireActivity().application as ExpenseTrackerApplication).database.expenseDao()
        CategoryViewModelFactory(application, dao)
    }

    /**
     * The title string and the id become navigation arguments; the title is resolved when the
     * callback runs.
     */
    private val onEditCategory = { categoryId: Long ->
        val action =
            CategoryListToEditCategoryAction(
                getString(R.string.edit_category_title),
                categoryId
            )

        findNavController().navigate(action)
    }

    /**
     * Launched in the view model's scope, not the view's, so the coroutine keeps running if the
     * view is destroyed midway and is cancelled only when the view model is cleared.
     */
    private val onDeleteCategory: (Long) -> Unit = { categoryId ->
        viewModel.viewModelScope.launch { app.accounts.deleteCategoryCoroutine(viewModel, categoryId) }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        binding =
            CategoryListBinding.inflate(
                layoutInflater,
                container,
                false
            )

        return binding!!.root
    }

    override fun onDestroyView() {
        binding!!.adView.destroy()
        binding = null
        super.onDestroyView()
    }

    override fun onStart() {
        binding!!.adView.resume()
        super.onStart()
    }

    override fun onStop() {
        super.onStop()
        binding!!.adView.pause()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding!!.fragment = this
        binding!!.lifecycleOwner = viewLifecycleOwner

        val adapter = CategoryListAdapter(onEditCategory, onDeleteCategory)
        binding!!.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding!!.recyclerView.adapter = adapter

        // Observing with viewLifecycleOwner drops the observer when the view is destroyed, so a
        // recreated view does not add a second one.
        viewModel.categories.observe(viewLifecycleOwner, CategoryListObserver(adapter))

        binding!!.adView.loadAd(AdRequest.Builder().build())
    }
}
