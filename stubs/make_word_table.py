#!/usr/bin/python3
"""Writes the small English word table (AWT1) that stands in for the real one.

Run from the project root: /usr/bin/python3 stubs/make_word_table.py
Output: src/main/resources/ai/peldalio/antalia/text/english.awt

Layout (big-endian), as AwtWordTable reads it:
  "AWT1", u16 language length, language bytes, u8 phoneme count, per phoneme u8 length + ASCII name,
  u32 word count, u16 block size, u32 block count, u32 block offsets (from the word data),
  u32 word data size, word data.
  Entry: u8 length shared with the previous word (0 at a block's start), u8 suffix length,
  suffix bytes, u8 flags, and with flag 4 a u8 phoneme count and that many phoneme indices.
  Flags: 4 = has phonemes, 2 = never convert, 1 = also a Turkish word.
"""
import struct

VOWELS = "AA AE AH AO AW AY EH ER EY IH IY OW OY UH UW".split()
CONSONANTS = "B CH D DH F G HH JH K L M N NG P R S SH T TH V W Y Z ZH".split()
PHONEMES = [v + s for v in VOWELS for s in "012"] + CONSONANTS
BLOCK = 16

# word, flags without 4, ARPABET (empty: no phonemes)
WORDS = """
about 0 AH0 B AW1 T
account 0 AH0 K AW1 N T
ad 1 AE1 D
adobe 0 AH0 D OW1 B IY0
album 0 AE1 L B AH0 M
alexa 0 AH0 L EH1 K S AH0
amazon 0 AE1 M AH0 Z AA2 N
an 1 AE1 N
android 0 AE1 N D R OY2 D
app 0 AE1 P
apple 0 AE1 P AH0 L
at 1 AE1 T
back 0 B AE1 K
bank 1 B AE1 NG K
ben 1 B EH1 N
best 0 B EH1 S T
big 0 B IH1 G
black 0 B L AE1 K
blog 0 B L AA1 G
book 0 B UH1 K
box 0 B AA1 K S
browser 0 B R AW1 Z ER0
business 0 B IH1 Z N AH0 S
button 0 B AH1 T AH0 N
call 0 K AO1 L
camera 0 K AE1 M ER0 AH0
can 1 K AE1 N
cash 0 K AE1 SH
chat 0 CH AE1 T
check 0 CH EH1 K
chrome 0 K R OW1 M
click 0 K L IH1 K
cloud 0 K L AW1 D
code 0 K OW1 D
coffee 0 K AA1 F IY0
computer 0 K AH0 M P Y UW1 T ER0
cool 0 K UW1 L
data 0 D EY1 T AH0
day 0 D EY1
delivery 0 D IH0 L IH1 V ER0 IY0
design 0 D IH0 Z AY1 N
developer 0 D IH0 V EH1 L AH0 P ER0
device 0 D IH0 V AY1 S
digital 0 D IH1 JH AH0 T AH0 L
discord 0 D IH1 S K AO0 R D
download 0 D AW1 N L OW2 D
drive 0 D R AY1 V
dropbox 0 D R AA1 P B AA2 K S
email 0 IY1 M EY2 L
example 0 IH0 G Z AE1 M P AH0 L
excel 0 IH0 K S EH1 L
face 0 F EY1 S
facebook 0 F EY1 S B UH2 K
fast 0 F AE1 S T
feedback 0 F IY1 D B AE2 K
file 0 F AY1 L
film 1 F IH1 L M
free 0 F R IY1
game 0 G EY1 M
gmail 0 JH IY1 M EY2 L
good 0 G UH1 D
google 0 G UW1 G AH0 L
great 0 G R EY1 T
happy 0 HH AE1 P IY0
hello 0 HH AH0 L OW1
help 0 HH EH1 L P
her 1 HH ER1
home 0 HH OW1 M
hotspot 0 HH AA1 T S P AA2 T
ikea 2
instagram 0 IH1 N S T AH0 G R AE2 M
internet 1 IH1 N T ER0 N EH2 T
ipad 0 AY1 P AE2 D
iphone 0 AY1 F OW2 N
istanbul 2 IH2 S T AA0 N B UH1 L
izmir 2 IH1 Z M IH0 R
java 0 JH AA1 V AH0
job 0 JH AA1 B
keyboard 0 K IY1 B AO2 R D
laptop 0 L AE1 P T AA2 P
like 0 L AY1 K
link 0 L IH1 NG K
linkedin 0 L IH1 NG K T IH0 N
login 0 L AO1 G IH0 N
love 0 L AH1 V
mail 0 M EY1 L
man 0 M AE1 N
manager 0 M AE1 N IH0 JH ER0
marketing 0 M AA1 R K AH0 T IH0 NG
meet 0 M IY1 T
meeting 0 M IY1 T IH0 NG
message 0 M EH1 S AH0 JH
microsoft 0 M AY1 K R OW0 S AO2 F T
mobile 0 M OW1 B AH0 L
model 1 M AA1 D AH0 L
mouse 0 M AW1 S
mp3 0
music 0 M Y UW1 Z IH0 K
netflix 0 N EH1 T F L IH0 K S
network 0 N EH1 T W ER2 K
new 0 N UW1
news 0 N UW1 Z
night 0 N AY1 T
normal 1 N AO1 R M AH0 L
office 0 AO1 F AH0 S
on 1 AA1 N
online 0 AO1 N L AY2 N
open 0 OW1 P AH0 N
order 0 AO1 R D ER0
outlook 0 AW1 T L UH2 K
page 0 P EY1 JH
party 0 P AA1 R T IY0
password 0 P AE1 S W ER2 D
phone 0 F OW1 N
photo 0 F OW1 T OW2
play 0 P L EY1
player 0 P L EY1 ER0
playstation 0 P L EY1 S T EY2 SH AH0 N
please 0 P L IY1 Z
podcast 0 P AA1 D K AE2 S T
post 0 P OW1 S T
power 0 P AW1 ER0
pro 0 P R OW1
program 1 P R OW1 G R AE2 M
project 0 P R AA1 JH EH0 K T
python 0 P AY1 TH AA0 N
road 0 R OW1 D
samsung 0 S AE1 M S AH0 NG
save 0 S EY1 V
screen 0 S K R IY1 N
server 0 S ER1 V ER0
service 0 S ER1 V IH0 S
share 0 SH EH1 R
shopping 0 SH AA1 P IH0 NG
show 0 SH OW1
smart 0 S M AA1 R T
software 0 S AO1 F T W EH2 R
son 1 S AH1 N
song 0 S AO1 NG
spotify 0 S P AA1 T IH0 F AY2
star 0 S T AA1 R
start 0 S T AA1 R T
status 0 S T AE1 T AH0 S
stream 0 S T R IY1 M
street 0 S T R IY1 T
style 0 S T AY1 L
team 0 T IY1 M
teams 0 T IY1 M Z
ten 1 T EH1 N
the 0 DH AH0
think 0 TH IH1 NG K
ticket 0 T IH1 K AH0 T
time 0 T AY1 M
tiktok 0 T IH1 K T AA2 K
touch 0 T AH1 CH
twitter 0 T W IH1 T ER0
update 0 AH0 P D EY1 T
upload 0 AH0 P L OW1 D
user 0 Y UW1 Z ER0
video 1 V IH1 D IY0 OW0
watch 0 W AA1 CH
weekend 0 W IY1 K EH2 N D
whats 0 W AH1 T S
whatsapp 0 W AA1 T S AE2 P
wifi 0 W AY1 F AY2
windows 0 W IH1 N D OW0 Z
word 0 W ER1 D
world 0 W ER1 L D
youtube 0 Y UW1 T UW2 B
zoom 0 Z UW1 M
"""


def build():
    rows = []
    for line in WORDS.strip().splitlines():
        word, flags, *phones = line.split()
        rows.append((word, int(flags) | (4 if phones else 0), [PHONEMES.index(p) for p in phones]))
    rows.sort()
    assert len({r[0] for r in rows}) == len(rows), "words must be unique"

    data, offsets, prev = bytearray(), [], b""
    for i, (word, flags, phones) in enumerate(rows):
        encoded = word.encode("ascii")
        shared = 0
        if i % BLOCK == 0:
            offsets.append(len(data))
        else:
            while shared < min(len(encoded), len(prev)) and encoded[shared] == prev[shared]:
                shared += 1
        data += bytes([shared, len(encoded) - shared]) + encoded[shared:] + bytes([flags])
        if flags & 4:
            data += bytes([len(phones)] + phones)
        prev = encoded

    lang = b"en"
    out = bytearray(b"AWT1") + struct.pack(">H", len(lang)) + lang + bytes([len(PHONEMES)])
    for p in PHONEMES:
        out += bytes([len(p)]) + p.encode("ascii")
    out += struct.pack(">IHI", len(rows), BLOCK, len(offsets))
    out += b"".join(struct.pack(">I", o) for o in offsets)
    out += struct.pack(">I", len(data)) + data
    return bytes(out)


if __name__ == "__main__":
    with open("src/main/resources/ai/peldalio/antalia/text/english.awt", "wb") as f:
        f.write(build())
