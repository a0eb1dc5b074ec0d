package fr.fendato.android.hm2;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;

import fr.fendato.android.hm2.databinding.ActivityLoginBinding;
import fr.fendato.android.hm2.viewmodels.LoginViewModel;
import fr.fendato.android.hm2.viewmodels.utils.SnackbarMessage;

/**
 * Ecran de connexion : identifiant et mot de passe vérifiés auprès de XOL, puis écran principal.
 */
public class LoginActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityLoginBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_login);
        LoginViewModel viewModel = ViewModelProviders.of(this).get(LoginViewModel.class);
        binding.setViewmodel(viewModel);

        viewModel.userLoggedInEvent.observe(this, v -> {
            startActivity(new Intent(this, MainActivity.class));
            finish();
        });
        viewModel.getSnackbarMessage().observe(this, (SnackbarMessage.SnackbarObserver) message ->
                Snackbar.make(binding.getRoot(), message, Snackbar.LENGTH_LONG).show());

        viewModel.start();
    }
}
