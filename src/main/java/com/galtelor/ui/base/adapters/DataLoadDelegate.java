/*
 * Binds news and search entries from an AdapterManager list into card rows, with an optional
 * header row at position 0. Each bind first copies the entry's image URL, title, intro and address
 * into four shared fields through prepareNewsView or prepareSearchView. A finalization overload
 * then writes those fields into the holder and starts the Picasso load, so the two steps must run
 * together and in that order. Binding near the end of the list asks the load-more listener for the
 * next page.
 */
package com.galtelor.ui.base.adapters;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.galtelor.AppStart;
import com.galtelor.R;
import com.galtelor.domain.models.api.SItem;
import com.galtelor.domain.models.dto.DetailShared;
import com.peldanor.adaptermanager.helper.AdapterManager;
import com.peldanor.adaptermanager.helper.interfaces.IHolder;
import com.peldanor.adaptermanager.helper.interfaces.IHolderLoadMore;
import com.peldanor.adaptermanager.helper.interfaces.IHolderViewClick;
import com.squareup.picasso.Picasso;

public class DataLoadDelegate implements IHolder {

	/**
	 * View type that onCreateViewHolder maps to a Header holder; every other view type gets an
	 * Item.
	 */
	public static final int HEADER = 2;

	@Override
	public void onBindViewHolder(AdapterManager mgr, RecyclerView.ViewHolder holder, int position) {

		final int count = mgr.getList().size();

		// check if needs to show Header top news or default holder
		if (mgr.getPartialSize() > 0 && position == 0) {

			// TOP NEWS
			final Header hd = (Header)holder;

			Object object = mgr.getList().get(position);
			if (object instanceof DetailShared) {
				prepareNewsView((DetailShared) object);
			}

			finalization(hd, position);
		}
		else {
			final Item hd = (Item)holder;

			Object object = mgr.getList().get(position);
			if (object instanceof DetailShared) {
				prepareNewsView((DetailShared)object);
			}
			else if (object instanceof SItem) {
				prepareSearchView((SItem)object);
			}

			// Cancels any load still aimed at this recycled image view, so a slower earlier
			// request cannot overwrite the picture that finalization sets next.
			Picasso.with(mContext).cancelRequest(hd.uiImage);
			finalization(hd, position);
		}

		// request the next page when the list nears its end
		if (mLoadMoreListener != null && mgr.doMoreRequest() && position == count-4) {
			// Fires only when position equals count minus 4: with 20 entries, binding row 16
			// triggers it, and with fewer than 4 entries it never fires; doMoreRequest must also
			// agree.
			mLoadMoreListener.loadMore();
		}
	}

	private void finalization(Header hd, int position) {

		// An empty img starts no load and clears a recycled row's picture; img must not be null
		// here.
		if (!img.equals(""))
			Picasso.with(mContext).load(img).placeholder(R.color.imageBackground).into(hd.uiImage);
		else
			hd.uiImage.setImageDrawable(null);

		hd.uiTitle.setMaxLines(3);
		// A non-empty address takes the place of intro; a null or "" address falls back to intro.
		hd.uiDescription.setText(address != null && !(address.equals(""))? address : intro);
		hd.uiDescription.setMaxLines(2);
		hd.uiTitle.setText(title);
	}
	private void finalization(Item hd, int position) {

		if (!img.equals("")) {
			Picasso.with(mContext).load(img).placeholder(R.color.imageBackground).into(hd.uiImage);
		} else {
			hd.uiImage.setImageDrawable(null);
		}


		hd.uiTitle.setMaxLines(3);
		hd.uiDescription.setText(address != null && !(address.equals(""))? address : intro);
		hd.uiDescription.setMaxLines(2);
		hd.uiTitle.setText(title);
	}

	/**
	 * Rewrites one size segment of the image URL: "a/180/b.jpg" becomes "a/b.jpg" and "a/90/b.jpg"
	 * becomes "a/264/b.jpg". The /180/ check wins when both appear, replace changes every
	 * occurrence, and a null URL throws here.
	 */
	private void prepareNewsView(DetailShared newsItem) {

		/* Catch Image */

		img = newsItem.getImg();

		if (img.contains("/180/")) {

			img = img.replace("/180/", "/");
		}
		else if (img.contains("/90/")) {

			img = img.replace("/90/", "/264/");
		}

		/* Catch Data */

		// create a new news-data based on data type
		if (newsItem.getType() == 34 || newsItem.getType() == 3) {
			// Types 34 and 3 show the date, a bullet and the category title; type 4 shows only the
			// date.
			title = newsItem.getTitle();
			intro = newsItem.getDate() + " • " + newsItem.getCatTitle();
		} else if (newsItem.getType() == 4) {
			title = newsItem.getTitle();
			intro = newsItem.getDate();
		} else {
			title = newsItem.getTitle();
			// Other types show the intro, except type 1 on a non-tablet device, which shows the
			// category title instead.
			intro = newsItem.getType() == 1 && !(AppStart.getApp().getConfig().isDeviceTablet())? newsItem.getCatTitle() : newsItem.getIntro();
		}

		address = newsItem.getAddress();
	}

	/**
	 * Same text mapping as prepareNewsView, applied to SItem results, but with its own size
	 * rewrites: "a/180/b.jpg" becomes "a/264/b.jpg" and "a/90/b.jpg" becomes "a/215/b.jpg".
	 */
	private void prepareSearchView(SItem newsItem) {

		/* Catch Image */

		img = newsItem.getImg();

		if (img.contains("/180/")) {
			img = img.replace("/180/", "/264/");
		}
		else if (img.contains("/90/")) {
			img = img.replace("/90/", "/215/");
		}

		/* Catch Data */

		// create a new news-data based on data type
		if (newsItem.getType() == 34 || newsItem.getType() == 3) {
			title = newsItem.getTitle();
			intro = newsItem.getDate() + " • " + newsItem.getCatTitle();
		} else if (newsItem.getType() == 4) {
			title = newsItem.getTitle();
			intro = newsItem.getDate();
		} else {
			title = newsItem.getTitle();
			intro = newsItem.getType() == 1 && !(AppStart.getApp().getConfig().isDeviceTablet())? newsItem.getCatTitle() : newsItem.getIntro();
		}

		address = newsItem.getAddress();
	}

	/**
	 * HEADER inflates the layout that the manager's partial type gives for that view type and
	 * passes imageHeight; any other view type inflates data_category_row as an Item.
	 */
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(AdapterManager mgr, ViewGroup parent, int viewType) {

		switch (viewType) {
			default:
				return new Item(LayoutInflater.from(parent.getContext()).inflate(R.layout.data_category_row, parent, false), mClickListener);
			case HEADER:{
				return new Header(LayoutInflater.from(parent.getContext()).inflate(mgr.getPartialType(viewType).getLayoutId(), parent, false), mClickListener, imageHeight);
			}
		}
	}

	/**
	 * Scratch state for the row being bound. A prepare method writes it and finalization reads it,
	 * and every row shares it.
	 */
	private String address;
	private String img;
	private String intro;
	private String title;

	private Context mContext;

	private IHolderLoadMore mLoadMoreListener;
	private IHolderViewClick mClickListener;

	/**
	 * Header image height is 41.9% of the device width, truncated to int: a width of 1080 px gives
	 * 452.52, which is stored as 452.
	 */
	private int imageHeight;

	/**
	 * Takes both listeners from the context when it implements their interfaces. Otherwise they
	 * stay null, and the null checks skip clicks and load-more requests.
	 */
	public DataLoadDelegate(Context ctx) {

		this.mContext = ctx;
		this.imageHeight = (int) (AppStart.getApp().getConfig().getDeviceWidth() * 0.419);

		if (ctx instanceof IHolderViewClick) {
			mClickListener = (IHolderViewClick) ctx;
		}
		if (ctx instanceof IHolderLoadMore) {
			mLoadMoreListener = (IHolderLoadMore) ctx;
		}
	}
	public DataLoadDelegate(Context context, IHolderLoadMore loadMoreListener, IHolderViewClick clickListener) {
		this.mContext = context;
		this.mClickListener = clickListener;
		this.mLoadMoreListener = loadMoreListener;
		this.imageHeight = (int)(AppStart.getApp().getConfig().getDeviceWidth() * 0.419);
	}

	private static class Item extends RecyclerView.ViewHolder implements View.OnClickListener {

		IHolderViewClick mListener;

		CardView uiCardView;
		ImageView uiImage;
		TextView uiTitle, uiDescription;

		Item(View itemView, IHolderViewClick cl) {
			super(itemView);

			mListener = cl;

			uiCardView = itemView.findViewById(R.id.cardView);
			uiCardView.setOnClickListener(this);

			uiImage = itemView.findViewById(R.id.detail_image);
			uiTitle = itemView.findViewById(R.id.detail_title);
			uiDescription = itemView.findViewById(R.id.description);
		}

		@Override
		public void onClick(View v) {

			if (mListener != null) {
				mListener.onItemClick(v, -1, getAdapterPosition());
			}
		}
	}

	/**
	 * Works like Item, except that a tap reports the holder's own item view type where Item
	 * reports -1, so the listener can tell header taps from row taps.
	 */
	private static class Header extends RecyclerView.ViewHolder implements View.OnClickListener {

		IHolderViewClick mListener;

		CardView uiCardView;
		ImageView uiImage;
		TextView uiTitle, uiDescription;

		public Header(View itemView, IHolderViewClick cl, int imageHeight) {
			super(itemView);

			mListener = cl;

			uiCardView = itemView.findViewById(R.id.cardView);
			uiCardView.setOnClickListener(this);

			uiImage = itemView.findViewById(R.id.detail_image);
			uiTitle = itemView.findViewById(R.id.detail_title);
			uiDescription = itemView.findViewById(R.id.description);
		}

		@Override
		public void onClick(View v) {
			if (mListener != null) {
				mListener.onItemClick(v, getItemViewType(), getAdapterPosition());
			}
		}
	}
}
