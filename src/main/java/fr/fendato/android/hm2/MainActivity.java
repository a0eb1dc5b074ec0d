package fr.fendato.android.hm2;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;

import androidx.navigation.fragment.NavHostFragment;

import fr.fendato.android.hm2.databinding.MainCloudMenuBinding;
import fr.fendato.android.hm2.viewmodels.MainViewModel;

/**
 * Ecran principal : héberge la navigation des listes vers les produits, l'état du réseau et la
 * déconnexion.
 */
public class MainActivity extends AppCompatActivity {
    private MainViewModel viewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DataBindingUtil.setContentView(this, R.layout.activity_main);
        if (savedInstanceState == null) {
            NavHostFragment host = NavHostFragment.create(R.xml.nav_graph);
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.nav_host_fragment, host)
                    .setPrimaryNavigationFragment(host)
                    .commit();
        }

        viewModel = ViewModelProviders.of(this).get(MainViewModel.class);
        viewModel.start(this);
        viewModel.upDatingProductLiveData.observe(this, count ->
                viewModel.numberOfProductUpadating.set(count == null ? 0 : count));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        MainCloudMenuBinding cloudBinding = MainCloudMenuBinding.bind(menu.findItem(R.id.menu_cloud).getActionView());
        cloudBinding.setViewmodel(viewModel);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_logout) {
            viewModel.logout();
            startActivity(new Intent(this, LoginActivity.class));
            finish();
            return true;
        }
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
