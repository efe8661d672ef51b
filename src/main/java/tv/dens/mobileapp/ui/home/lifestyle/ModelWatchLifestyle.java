package tv.dens.mobileapp.ui.home.lifestyle;

import tv.dens.mobileapp.ui.home.densplay.ModelWatchEsportarena;

/** One lifestyle article on the home page; same fields as ModelWatchEsportarena. */
public class ModelWatchLifestyle extends ModelWatchEsportarena {
}
