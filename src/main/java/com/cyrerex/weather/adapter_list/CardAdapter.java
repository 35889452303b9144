/*
 * Binds a list of forecast entries to card views in a RecyclerView. Each card shows the entry's
 * time, its first weather description and icon, wind, pressure, humidity and temperature. All
 * cards share one background colour given as a hex string. The RecyclerView calls
 * onCreateViewHolder to inflate a card and cache its child views, onBindViewHolder to fill it for
 * a position, and getItemCount to learn how many positions exist.
 */
package com.cyrerex.weather.adapter_list;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.cyrerex.weather.R;
import com.cyrerex.weather.models.DataObject;
import com.cyrerex.weather.models.Weather;
import com.cyrerex.weather.utility.Constants;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class CardAdapter extends RecyclerView.Adapter<CardAdapter.CardViewHolder> {

    // Forecast entries shown as cards
    private List<DataObject> dataSet;
    /**
     * Hex colour digits without the leading '#', shared by every card; for example "FF5722"
     * becomes "#FF5722" at bind time.
     */
    private String cardcolor;

    // Constructor of the class
    public CardAdapter(List<DataObject> dataSet, String cardcolor) {
        // The list is kept as given, not copied, so its size and contents at bind time decide what
        // is shown.
        this.cardcolor = cardcolor;
        this.dataSet = dataSet;
    }

    /**
     * Inflates with attachToRoot false because the RecyclerView attaches item views itself. The
     * parent is still passed so the card's layout params are resolved against it.
     */
    @Override
    public CardViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // create a new view
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_card_weather, parent, false);
        return new CardViewHolder(view);
    }

    @Override
    public void onBindViewHolder(CardViewHolder holder, int position) {
        DataObject dataObject = dataSet.get(position);
        // Multiplies the stored seconds by 1000 to get the milliseconds Date expects, so 60
        // becomes 60000. The 1000L literal keeps the product in long arithmetic.
        holder.timeStamp.setText(getTime(dataObject.getDt() * 1000L));
        // Only the first weather entry is read, and an empty weather list makes get(0) throw.
        holder.textViewDescription.setText(dataObject.getWeather().get(0).getDescription());
        holder.textViewWind.setText("Wind: " + dataObject.getWind().getSpeed() + " m/s");
        holder.textViewPressure.setText("Pressure: " + dataObject.getMain().getPressure() + " hPa");
        holder.textViewHumidity.setText("Humidity: " + dataObject.getMain().getHumidity() + " %");
        // The temperature is printed as stored, followed by the unit suffix from Constants, with
        // no conversion or rounding here.
        holder.textViewTemperature.setText(dataObject.getMain().getTemp() + Constants.TEMP_UNIT);

        // Icon codes come in pairs ending in d and n. Only the 01 and 02 pairs get a separate n
        // image; each other pair shares one drawable. An unmatched code sets nothing, so a
        // recycled holder keeps the icon of the card it showed before.
        switch (dataObject.getWeather().get(0).getIcon()) {
            case "01d":
                holder.imageViewIcon.setImageResource(R.drawable.ic_weather_clear_sky);
                break;
            case "01n":
                holder.imageViewIcon.setImageResource(R.drawable.ic_weather_moon);
                break;
            case "02d":
                holder.imageViewIcon.setImageResource(R.drawable.ic_weather_few_cloud);
                break;
            case "02n":
                holder.imageViewIcon.setImageResource(R.drawable.ic_weather_few_cloud_night);
                break;
            case "03d":
                holder.imageViewIcon.setImageResource(R.drawable.ic_weather_scattered_clouds);
                break;
            case "03n":
                holder.imageViewIcon.setImageResource(R.drawable.ic_weather_scattered_clouds);
                break;
            case "04d":
                holder.imageViewIcon.setImageResource(R.drawable.ic_weather_broken_clouds);
                break;
            case "04n":
                holder.imageViewIcon.setImageResource(R.drawable.ic_weather_broken_clouds);
                break;
            case "09d":
                holder.imageViewIcon.setImageResource(R.drawable.ic_weather_shower_rain);
                break;
            case "09n":
                holder.imageViewIcon.setImageResource(R.drawable.ic_weather_shower_rain);
                break;
            case "10d":
                holder.imageViewIcon.setImageResource(R.drawable.ic_weather_rain);
                break;
            case "10n":
                holder.imageViewIcon.setImageResource(R.drawable.ic_weather_rain);
                break;
            case "11d":
                holder.imageViewIcon.setImageResource(R.drawable.ic_weather_thunderstorm);
                break;
            case "11n":
                holder.imageViewIcon.setImageResource(R.drawable.ic_weather_thunderstorm);
                break;
            case "13d":
                holder.imageViewIcon.setImageResource(R.drawable.ic_weather_snow);
                break;
            case "13n":
                holder.imageViewIcon.setImageResource(R.drawable.ic_weather_snow);
                break;
            case "50d":
                holder.imageViewIcon.setImageResource(R.drawable.ic_weather_mist);
                break;
            case "50n":
                holder.imageViewIcon.setImageResource(R.drawable.ic_weather_mist);
                break;
            default:
                break;
        }
        // parseColor throws IllegalArgumentException for text it can't read, including "#null"
        // when no colour was given.
        holder.layout.setBackgroundColor(Color.parseColor("#" + cardcolor));
    }

    @Override
    public int getItemCount() {
        return dataSet.size();
    }

    // Method to get the time
    private String getTime(Long time) {
        Date date = new Date(time);
        // The pattern gives the short day name, day.month.year, and a 12-hour clock with an AM/PM
        // marker, using the device's default locale and time zone. A new formatter is built on
        // each call.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("E, dd.MM.yyyy - hh:mm a");
        return simpleDateFormat.format(date);
    }

    /**
     * Finds the card's child views once, when the holder is created, so binding does not repeat
     * findViewById on every scroll.
     */
    public static class CardViewHolder extends RecyclerView.ViewHolder {
        CardView cardView;
        TextView timeStamp;
        TextView textViewDescription;
        TextView textViewWind;
        TextView textViewPressure;
        TextView textViewHumidity;
        TextView textViewTemperature;
        ImageView imageViewIcon;
        RelativeLayout layout;

        public CardViewHolder(View itemView) {
            super(itemView);
            cardView = itemView.findViewById(R.id.card_view);
            timeStamp = itemView.findViewById(R.id.timeStamp);
            textViewDescription = itemView.findViewById(R.id.textDescription);
            textViewWind = itemView.findViewById(R.id.wind);
            textViewPressure = itemView.findViewById(R.id.pressure);
            textViewHumidity = itemView.findViewById(R.id.humidity);
            textViewTemperature = itemView.findViewById(R.id.temp);
            imageViewIcon = itemView.findViewById(R.id.icon);
            layout = itemView.findViewById(R.id.layout);

        }
    }
}
