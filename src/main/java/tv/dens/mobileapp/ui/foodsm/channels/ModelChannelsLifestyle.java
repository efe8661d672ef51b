package tv.dens.mobileapp.ui.foodsm.channels;

import tv.dens.mobileapp.ui.densplay.channels.ModelChannelsEsportarena;

/** One lifestyle channel; same fields as ModelChannelsEsportarena. */
public class ModelChannelsLifestyle extends ModelChannelsEsportarena {
}
