<?xml version="1.0" encoding="UTF-8"?>
<tileset version="1.10" name="tiles" tilewidth="40" tileheight="40" tilecount="5" columns="5">
 <image source="tiles.png" width="200" height="40"/>
 <tile id="0"><properties><property name="Type" type="int" value="6"/></properties></tile>
 <tile id="1"><properties><property name="Type" type="int" value="7"/></properties></tile>
 <tile id="2"><properties><property name="Type" type="int" value="8"/></properties></tile>
 <tile id="3"><properties><property name="Type" type="int" value="9"/></properties></tile>
 <tile id="4"><properties><property name="Type" type="int" value="10"/></properties></tile>
</tileset>
