/*
 * Shows a screen of phone numbers as an expandable list, with group titles and some labels in
 * Russian, German or English chosen by the "lang" intent extra. onCreate sets the title, then
 * createGroupList fills groupList and createCollection maps each group title to its rows. That
 * order is required because the mapping walks groupList and matches its exact strings. loadChild
 * turns each two-column table into rows through the shared childList field, which createCollection
 * stores right after each call. The Up button returns to a main screen picked by the same language
 * code, and onItemClick opens the dialer for a given number.
 */
package com.torvofen.goaapp;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class NumbersMainActivity extends Activity {
    ExpandableListView expListView;
    /**
     * Group titles in display order, built by createGroupList and used both as the adapter's
     * groups and as the keys of numCollection.
     */
    List<String> groupList;
    List<String> childList2;
    /**
     * Maps each group title to its rows; being a LinkedHashMap, it keeps the groups in the order
     * they were put, which is the order of groupList.
     */
    Map<String, List<RowItemsNumbers>> numCollection;
    /**
     * Scratch list that each loadChild call replaces and createCollection reads straight after, so
     * each map value is the list built for that group.
     */
    List<RowItemsNumbers> childList;
    /**
     * Language code from the "lang" extra: "ru" or "de" pick Russian or German text, and any other
     * value picks English text, while Up navigation treats only "en" as English.
     */
    String language;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.numbers_activity_main);

        getActionBar().setDisplayHomeAsUpEnabled(true);
        //GET THE CURRENT LANGUAGE
        language= getIntent().getStringExtra("lang");
        // The code is read with no null check, so the launching intent must carry a "lang" extra.
        if(language.equals("ru"))
            setTitle("Важные номера");
        else if(language.equals("de"))
            setTitle("Wichtige Rufnummern");
        else
            setTitle("Important Numbers");

        // Must run before createCollection, which iterates groupList and compares each entry
        // against its own copies of these titles.
        createGroupList();

        createCollection();

        expListView = (ExpandableListView) findViewById(R.id.listView);
        // The adapter is handed groupList and numCollection themselves, so both must be complete
        // by this point.
        final ExpandableListAdapter expListAdapter = new ExpandableListAdapter(
                this, groupList, numCollection);
        expListView.setAdapter(expListAdapter);

        expListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {

            public boolean onChildClick(ExpandableListView parent, View v,
                                        int groupPosition, int childPosition, long id) {
                // Looks up the tapped row through the adapter and shows it in a long toast;
                // returning true marks the click as handled.
                final String selected = (String) expListAdapter.getChild(groupPosition, childPosition);
                Toast.makeText(getBaseContext(), selected, Toast.LENGTH_LONG)
                        .show();

                return true;
            }
        });

    }

    /**
     * Builds the eight group titles for the current language, each followed by a tap hint, with
     * the last title kept in English in every language. createCollection repeats these literals
     * and must match them character for character.
     */
    private void createGroupList() {
        if(language.equals("ru"))
        {
            groupList = new ArrayList<String>();
            String tap = "(прикосновение номер для набора)";
            groupList.add("общий"+tap);
            groupList.add("Полицейские участки"+tap);
            groupList.add("больница"+tap);
            groupList.add("24X7 аптекарь"+tap);
            groupList.add("поезд запрос"+tap);
            groupList.add("дорожный транспорт запрос"+tap);
            groupList.add("авиационный транспорт запрос"+tap);
            groupList.add("Women Taxi Services"+tap);
        }
        else if(language.equals("de"))
        {
            groupList = new ArrayList<String>();
            String tap = "(Tippen für weitere Informationen)";
            groupList.add("Allgemein"+tap);
            groupList.add("Polizeistationen"+tap);
            groupList.add("Krankenhäuser"+tap);
            groupList.add("24X7 Apotheker"+tap);
            groupList.add("Eisenbahn Anfrage"+tap);
            groupList.add("Straße Transport Anfrage"+tap);
            groupList.add("Flugzeug Transport Anfrage"+tap);
            groupList.add("Women Taxi Services"+tap);
        }
        else
        {
            groupList = new ArrayList<String>();
            String tap = "(Tap for more info)";
            groupList.add("General"+tap);
            groupList.add("Police Stations"+tap);
            groupList.add("Hospitals"+tap);
            groupList.add("24x7 Chemists"+tap);
            groupList.add("Railway Inquiry"+tap);
            groupList.add("Road Transport Inquiry"+tap);
            groupList.add("Air Transport Inquiry"+tap);
            groupList.add("Women Taxi Services"+tap);
        }
    }

    /**
     * Builds the rows for every group. Each table row holds a display label in column 0 and the
     * number to dial in column 1. Only the general and police labels are translated; the hospital,
     * chemist, transport and taxi tables are the same in every language.
     */
    private void createCollection() {
        // Sizes are {rows, columns}: 8 general entries here and 9 police stations below, each with
        // a label and a number.
        int generalSize[] = {8,2};
        final String[][] general = new String[generalSize[0]][generalSize[1]];

        int policeSize[] = {9,2};
        final String[][] police = new String[policeSize[0]][policeSize[1]];

        if(language.equals("ru"))
        {
            general[0][0]="Goa Tourism :+918322424001";
            general[0][1]="+918322424001";
            general[1][0]="непредвиденный помощь центр :1033";
            general[1][1]="1033";
            // The label shows two numbers, but only the short one, "100", is kept as the number to
            // dial; the fire entry does the same with "101".
            general[2][0]="полиция :2225360 / 100";
            general[2][1]="100";
            general[3][0]="Пожарная служба :2225500 / 101";
            general[3][1]="101";
            general[4][0]="EMRI скорая :108";
            general[4][1]="108";
            general[5][0]="потомок плохое обращение телефон доверия :1098";
            general[5][1]="1098";
            general[6][0]="Foreigners Regional Registration Office(FRRO):+918322426545";
            general[6][1]="+918322426545";
            general[7][0]="женщины непредвиденный телефон доверия :1091";
            general[7][1]="1091";

            police[0][0] = "Panjim (главное управление) :+918322428360";
            police[0][1]="+918322428360";
            police[1][0] = "Pernem :+918322201233";
            police[1][1]="+918322201233";
            police[2][0] = "Mapusa :+918322262231";
            police[2][1]="+918322262231";
            police[3][0] = "Calangute :+918322278284";
            police[3][1]="+918322278284";
            police[4][0] = "Colva :+918322788396";
            police[4][1]="+918322788396";
            police[5][0] = "Cancona :+918322633357";
            police[5][1]="+918322633357";
            police[6][0] = "Ponda :+918322313101";
            police[6][1]="+918322313101";
            police[7][0] = "Margao :+918322705095";
            police[7][1]="+918322705095";
            police[8][0] = "Old Goa :+918322285301";
            police[8][1]="+918322285301";
        }
        else if(language.equals("de"))
        {
            general[0][0]="Goa Tourism :+918322424001";
            general[0][1]="+918322424001";
            general[1][0]="Notfall Erleichterung Platz :1033";
            general[1][1]="1033";
            general[2][0]="Polizei :2225360 / 100";
            general[2][1]="100";
            general[3][0]="Feuer :2225500 / 101";
            general[3][1]="101";
            general[4][0]="EMRI Ambulanz :108";
            general[4][1]="108";
            general[5][0]="Kindesmissbrauch Notruf :1098";
            general[5][1]="1098";
            general[6][0]="Foreigners Regional Registration Office(FRRO):+918322426545";
            general[6][1]="+918322426545";
            general[7][0]="Frau Notlage Notruf :1091";
            general[7][1]="1091";

            police[0][0] = "Panjim (Zentrale) :+918322428360";
            police[0][1]="+918322428360";
            police[1][0] = "Pernem :+918322201233";
            police[1][1]="+918322201233";
            police[2][0] = "Mapusa :+918322262231";
            police[2][1]="+918322262231";
            police[3][0] = "Calangute :+918322278284";
            police[3][1]="+918322278284";
            police[4][0] = "Colva :+918322788396";
            police[4][1]="+918322788396";
            police[5][0] = "Cancona :+918322633357";
            police[5][1]="+918322633357";
            police[6][0] = "Ponda :+918322313101";
            police[6][1]="+918322313101";
            police[7][0] = "Margao :+918322705095";
            police[7][1]="+918322705095";
            police[8][0] = "Old Goa :+918322285301";
            police[8][1]="+918322285301";
            Log.d("AVD","after assign");
        }
        else
        {
            general[0][0]="Goa Tourism :+918322424001";
            general[0][1]="+918322424001";
            general[1][0]="Emergency Relief Centre :1033";
            general[1][1]="1033";
            general[2][0]="Police :2225360 / 100";
            general[2][1]="100";
            general[3][0]="Fire :2225500 / 101";
            general[3][1]="101";
            general[4][0]="EMRI Ambulance :108";
            general[4][1]="108";
            general[5][0]="Child Abuse Helpline :1098";
            general[5][1]="1098";
            general[6][0]="Foreigners Regional Registration Office(FRRO):+918322426545";
            general[6][1]="+918322426545";
            general[7][0]="Women Crisis Response :1091";
            general[7][1]="1091";

            police[0][0] = "Panjim (Headquaters) :+918322428360";
            police[0][1]="+918322428360";
            police[1][0] = "Pernem :+918322201233";
            police[1][1]="+918322201233";
            police[2][0] = "Mapusa :+918322262231";
            police[2][1]="+918322262231";
            police[3][0] = "Calangute :+918322278284";
            police[3][1]="+918322278284";
            police[4][0] = "Colva :+918322788396";
            police[4][1]="+918322788396";
            police[5][0] = "Cancona :+918322633357";
            police[5][1]="+918322633357";
            police[6][0] = "Ponda :+918322313101";
            police[6][1]="+918322313101";
            police[7][0] = "Margao :+918322705095";
            police[7][1]="+918322705095";
            police[8][0] = "Old Goa :+918322285301";
            police[8][1]="+918322285301";
        }

        // These tables are sized by their initializers: 4 hospitals, 8 chemists, 6 rail, 3 road, 8
        // air and 1 taxi row.
        final String[][] hospitals = {
                {"Casualty (GMC) :+918322458725", "+918322458725"},
                {"GMC (Bambolim) :+918322458700", "+918322458700"},
                {"District Hospital(Mapusa) :+918322262372", "+918322262372"},
                {"Hospicio(Margao) :+918322705664", "+918322705664"}
        };

        final String[][] chemists = {
                {"Vrundavan Hospital(Mapusa, Mumbai-Goa Highway) :+918322250022", "+918322250022"},
                {"Apollo Pharmacy(Margao, Nr. Fatorda Stadium) :+918322749441", "+918322749441"},
                {"Vintage Medical Stores(Panjim, Behind Caculo Mall) :+918322262372", "+918322262372"},
                {"Apollo Pharmacy(Ponda) :+918322749441", "+918322749441"},
                {"Ajit Pharmacy(Quepem, Opp Municipal Market) :+918322662223", "+918322662223"},
                {"Farmacia Universal(Panjim, Bhnd. People High School) :+918322223740", "+918322223740"},
                {"Manipal Hospital(DonaPaula, Near Cidade Hotel) :+918323048825", "+918323048825"},
                {"Jeevan Rekha(Panjim, 18th June Road) :+918322435946", "+918322435946"}

        };

        final String[][] rail_inquiry = {
                {"Panjim :+918322438254", "+918322438254"},
                {"Margao :+918322712790", "+918322712790"},
                {"Vasco :+918322512398", "+918322512398"},
                {"Karmali :+918322298682", "+918322298682"},
                {"Thivim :+918322298682", "+918322298682"},
                {"Canacona :+918322643644", "+918322643644"},
        };

        final String[][] road_inquiry = {
                {"Kadamba Transport Corp :+918322438034", "+918322438034"},
                {"Maharashtra MRTC :+918322438343", "+918322438343"},
                {"Karnataka KRTC :+918322438256", "+918322438256"},
        };

        final String[][] air_inquiry = {
                {"Air India :+918322431100", "+918322431100"},
                {"Indian Airlines :+918322428282", "+918322428282"},
                {"Jet Airways :+918322541354", "+918322541354"},
                {"Spice Jet :+918322542708", "+918322542708"},
                {"Indigo Airlines :+918322542953", "+918322542953"},
                {"Go Air :+918326552280", "+918326552280"},
                {"Jet Lite :+918322230237", "+918322230237"},
                {"Air Deccan :+918322438950", "+918322438950"}
        };

        final String[][] women_taxi = {
                {"Women Taxi Service(Goa Tourism) :+918322437437(Tap to dial)", "+918322437437"}
        };

        // A new map on each call, so a repeated run starts empty; insertion order follows
        // groupList.
        numCollection = new LinkedHashMap<String, List<RowItemsNumbers>>();

        if(language.equals("ru"))
        {
            // This hint must equal the one in createGroupList, since every comparison below is
            // against title plus hint.
            String tap = "(прикосновение номер для набора)";
            // For each title, the matching branch has loadChild rebuild childList, and then the
            // title is stored with that list. If no branch matched, childList would still hold the
            // previous group's list, or null for the first group, and that would be stored
            // instead.
            for ( String group : groupList) {
                if (group.equals("общий"+tap))
                {
                    loadChild(general);
                } else if (group.equals("Полицейские участки"+tap))
                {
                    loadChild(police);
                } else if (group.equals("больница"+tap)) {
                    loadChild(hospitals);
                }
                else if (group.equals("24X7 аптекарь"+tap)) {
                    loadChild(chemists);
                } else if (group.equals("поезд запрос"+tap)) {
                    loadChild(rail_inquiry);
                }else if (group.equals("дорожный транспорт запрос"+tap)) {
                    loadChild(road_inquiry);
                } else if (group.equals("авиационный транспорт запрос"+tap)) {
                    loadChild(air_inquiry);
                }
                else if (group.equals("Women Taxi Services"+tap)) {
                    loadChild(women_taxi);
                }

                // Must follow the loadChild call. The next loadChild replaces childList with a new
                // list, so storing it here ties this group to its own rows.
                numCollection.put(group, childList);

            }
        }
        else if(language.equals("de"))
        {
            // Same matching as the Russian branch, against the German titles and hint.
            String tap = "(Tippen für weitere Informationen)";
            for ( String group : groupList) {
                if (group.equals("Allgemein"+tap))
                {
                    loadChild(general);
                } else if (group.equals("Polizeistationen"+tap))
                {
                    loadChild(police);
                } else if (group.equals("Krankenhäuser"+tap)) {
                    loadChild(hospitals);
                }
                else if (group.equals("24X7 Apotheker"+tap)) {
                    loadChild(chemists);
                } else if (group.equals("Eisenbahn Anfrage"+tap)) {
                    loadChild(rail_inquiry);
                }else if (group.equals("Straße Transport Anfrage"+tap)) {
                    loadChild(road_inquiry);
                } else if (group.equals("Flugzeug Transport Anfrage"+tap)) {
                    loadChild(air_inquiry);
                }
                else if (group.equals("Women Taxi Services"+tap)) {
                    loadChild(women_taxi);
                }

                numCollection.put(group, childList);

            }
        }
        else
        {
            // Same matching against the English titles and hint.
            String tap = "(Tap for more info)";
            for ( String group : groupList) {
                if (group.equals("General"+tap))
                {
                    loadChild(general);
                } else if (group.equals("Police Stations"+tap))
                {
                    loadChild(police);
                } else if (group.equals("Hospitals"+tap)) {
                    loadChild(hospitals);
                }
                else if (group.equals("24x7 Chemists"+tap)) {
                    loadChild(chemists);
                } else if (group.equals("Railway Inquiry"+tap)) {
                    loadChild(rail_inquiry);
                }else if (group.equals("Road Transport Inquiry"+tap)) {
                    loadChild(road_inquiry);
                } else if (group.equals("Air Transport Inquiry"+tap)) {
                    loadChild(air_inquiry);
                }
                else if (group.equals("Women Taxi Services"+tap)) {
                    loadChild(women_taxi);
                }

                numCollection.put(group, childList);

            }
        }
    }

    /**
     * Creates a fresh list with one RowItemsNumbers per table row, passing the label first and
     * then the number. For example, general row 2 gives the label "Police :2225360 / 100" and the
     * number "100". An empty table gives an empty list, and each row needs at least two columns.
     */
    private void loadChild(String[][] array) {
        childList = new ArrayList<RowItemsNumbers>();
        for (int i=0;i<array.length;i++)
            childList.add(new RowItemsNumbers(array[i][0], array[i][1]));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        // Returning true lets the inflated menu be shown.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = true;

        switch (item.getItemId())
        {
            // The action-bar home button, enabled as Up in onCreate.
            case android.R.id.home:
                // Only "en" opens MainActivity; "de" opens MainActivityGerman, and every other
                // code, including "ru", opens MainActivityRussian.
                if(language.equals("en"))
                {
                    Intent i = new Intent(this, MainActivity.class);
                    // With CLEAR_TOP, if that activity is already in the task, the activities
                    // above it, including this one, are closed and it comes to the front instead
                    // of a new copy being stacked.
                    i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(i);
                }
                else if(language.equals("de"))
                {
                    Intent i = new Intent(this, MainActivityGerman.class);
                    i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(i);
                }
                else
                {
                    Intent i = new Intent(this, MainActivityRussian.class);
                    i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(i);
                }

                // result stays true, so the Up press counts as handled.
                break;

            default:
                // Other items are left to the base class, and its return value is passed back.
                result = super.onOptionsItemSelected(item);
        }
        return result;
    }

    private void AboutUs() {
        // Opens the AboutUs screen on top of this one.
        Intent i = new Intent(this, AboutUs.class);
        startActivity(i);
    }

    /**
     * Opens the phone dialer with the number filled in rather than placing the call, so no call
     * permission is needed. For example, "100" becomes "tel:100", and "+918322424001" keeps its
     * leading plus.
     */
    public void onItemClick(String phone_no) {
        Intent call = new Intent(Intent.ACTION_DIAL);
        call.setData(Uri.parse("tel:"+phone_no));
        startActivity(call);
    }

}
