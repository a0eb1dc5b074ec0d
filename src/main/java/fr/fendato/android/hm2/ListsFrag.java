package fr.fendato.android.hm2;

import android.app.AlertDialog;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.view.ActionMode;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import fr.fendato.android.hm2.data.distant.utils.ProductCsvParser;
import fr.fendato.android.hm2.data.local.AppDbHelper;
import fr.fendato.android.hm2.databinding.FragListsBinding;
import fr.fendato.android.hm2.entities.ProductList;
import fr.fendato.android.hm2.entities.ProductListWithProducts;
import fr.fendato.android.hm2.ui.ProductListsAdapter;
import fr.fendato.android.hm2.utilitaires.FileUtils;
import fr.fendato.android.hm2.viewmodels.ListsViewModel;
import fr.fendato.android.hm2.viewmodels.utils.SnackbarMessage;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * Ecran des listes : synchronisation, partage d'une ou plusieurs listes, conflits, ouverture
 * d'une liste.
 */
public class ListsFrag extends Fragment {
    private ListsViewModel myViewModel;
    private FragListsBinding mBinding;
    private ProductListsAdapter mAdapter;
    private ActionMode actionMode;

    private final ActionMode.Callback actionModeCallback = new ActionMode.Callback() {
        @Override
        public boolean onCreateActionMode(ActionMode mode, Menu menu) {
            mAdapter.setIsMultiSelectionMode(true);
            mBinding.fabShare.setVisibility(View.VISIBLE);
            return true;
        }

        @Override
        public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
            return false;
        }

        @Override
        public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
            return false;
        }

        @Override
        public void onDestroyActionMode(ActionMode mode) {
            mAdapter.clearSelections();
            mAdapter.setIsMultiSelectionMode(false);
            mBinding.fabShare.setVisibility(View.GONE);
            actionMode = null;
        }
    };

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        myViewModel = ViewModelProviders.of(this).get(ListsViewModel.class);
        ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
        if (actionBar != null)
            actionBar.setDisplayHomeAsUpEnabled(false);

        mBinding = DataBindingUtil.inflate(inflater, R.layout.frag_lists, container, false);
        mBinding.setViewmodel(myViewModel);
        mAdapter = new ProductListsAdapter(myViewModel::share, this::onRowLongClicked);
        mBinding.listProductsList.setAdapter(mAdapter);
        mBinding.fabShare.setOnClickListener(v -> shareSelectedLists());

        myViewModel.getSnackbarMessage().observe(this, (SnackbarMessage.SnackbarObserver) message ->
                Snackbar.make(mBinding.getRoot(), message, Snackbar.LENGTH_LONG).show());
        myViewModel.logOutEvent.observe(this, v -> {
            startActivity(new Intent(getActivity(), LoginActivity.class));
            getActivity().finish();
        });
        myViewModel.currentConflictLiveData.observe(this, mergeResult -> {
            if (mergeResult == null) return;
            String name = mergeResult.getAllLists().get(0).getName();
            new AlertDialog.Builder(getActivity())
                    .setTitle(getString(R.string.conflict_title, name))
                    .setMessage(getString(R.string.conflict_message, name))
                    .setCancelable(false)
                    .setPositiveButton(R.string.conflict_keep, (dialog, which) -> myViewModel.popNextConflict())
                    .setNegativeButton(R.string.conflict_erase, (dialog, which) -> myViewModel.eraseLocalChanges(mergeResult))
                    .create()
                    .show();
        });
        return mBinding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        myViewModel.loadDbProductList();
    }

    private void onRowLongClicked(int position) {
        if (actionMode == null) {
            actionMode = ((AppCompatActivity) getActivity()).startSupportActionMode(actionModeCallback);
        }
        mAdapter.toggleSelection(position);
        int count = mAdapter.getSelectedItemCount();
        if (count == 0) {
            actionMode.finish();
        } else {
            actionMode.setTitle(String.valueOf(count));
            actionMode.invalidate();
        }
    }

    /**
     * Ecrit le CSV de chaque liste sélectionnée, comme le partage d'une liste, puis les partage
     * ensemble.
     */
    private void shareSelectedLists() {
        List<ProductListWithProducts> all = myViewModel.listProductList.get();
        List<ProductListWithProducts> selected = new ArrayList<>();
        for (Integer position : mAdapter.getSelectedItems()) {
            selected.add(all.get(position));
        }
        AppDbHelper db = AppDbHelper.getInstance();
        Observable.fromIterable(selected)
                .concatMapSingle(list -> db.productListDao().getProductList(list.getListProduct().getId()).toSingle())
                .concatMapSingle(db::loadImages)
                .map(list -> {
                    ProductList productList = list.getListProduct();
                    FileUtils.writeFile(FileUtils.getFilePath(getContext(), productList.getName() + ".csv"),
                            ProductCsvParser.INSTANCE.serialize(list));
                    return productList;
                })
                .toList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(productLists -> {
                    FileUtils.shareFile(getContext(), productLists);
                    if (actionMode != null) actionMode.finish();
                }, e -> Snackbar.make(mBinding.getRoot(), String.valueOf(e.getMessage()), Snackbar.LENGTH_LONG).show());
    }
}
