package instime.respina24.Services.ServiceSearch;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Picks a country; passenger forms start it for a result. Only its name is used by the domestic
 * flight screens: the list itself belongs to the international flight screens.
 */
public class SearchCountryActivity extends AppCompatActivity {
}
